/*
 * Filters the view model's current user or system app list against a query, and variant picks
 * which list. invoke makes a fresh copy through create, bound to the given continuation, then runs
 * invokeSuspend with Unit. That returns a new ArrayList of the items whose package name contains
 * the query exactly or whose label contains it ignoring case, in source order. It returns null
 * when the chosen LiveData holds no value yet. The source list is read once through getValue and
 * is not changed.
 */
package app.list;

import app.config.AppListItem;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class AppSearchFilter extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String query;

    public final AppListViewModel viewModel;
    // 0 filters the user apps, any other value the system apps
    public final int variant;

    /**
     * The last constructor argument is the variant, placed after the continuation.
     */
    public AppSearchFilter(AppListViewModel appListViewModel, String str, Continuation continuationBase, int i) {
        super(2, continuationBase);
        this.variant = i;
        this.viewModel = appListViewModel;
        this.query = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches are identical; the variant only matters inside create and invokeSuspend.
        switch (this.variant) {

            default:
                return ((AppSearchFilter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);

            case 0:
                return ((AppSearchFilter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);


        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationbase) {

        // Any non-zero variant is normalised to 1, keeping the same view model and query.
        switch (this.variant) {

            case 0:

                return new AppSearchFilter(this.viewModel, this.query, continuationbase, 0);

            default:

                return new AppSearchFilter(this.viewModel, this.query, continuationbase, 1);

        }

    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {

            case 0:

                // Rethrows if the coroutine was resumed with a failure result.
                ResultKt.throwOnFailure(obj);

                // Example with query "Cam": package "com.example.camera" does not contain "Cam"
                // case-sensitively, but label "Camera" matches ignoring case, so the item is kept.
                Iterable list2 = (List) this.viewModel.userApps.getValue();

                ArrayList arrayList2;

                if (list2 != null) {
                    arrayList2 = new ArrayList();

                    // An empty query is contained in every string, so every item passes.
                    for (Object next : list2) {
                        AppListItem it = (AppListItem) next;

                        // package name is matched case-sensitively, the label ignoring case
                        if (!StringsKt.contains(it.packageName, this.query, false) && !StringsKt.contains(it.label, this.query, true)) {

                            continue;

                        }

                        arrayList2.add(next);

                    }
                } else {

                    // Gives null rather than an empty list, so callers can tell "not loaded" apart
                    // from "no matches".
                    arrayList2 = null;

                }

                return arrayList2;

            default:

                ResultKt.throwOnFailure(obj);

                // The system branch applies the same two-step test, with nested ifs in place of
                // the combined condition.
                Iterable systemApps = (List) this.viewModel.systemApps.getValue();

                ArrayList arrayList = null;

                if (systemApps != null) {

                    arrayList = new ArrayList();

                    for (Object next : systemApps) {

                        AppListItem it = (AppListItem) next;

                        if (!StringsKt.contains(it.packageName, this.query, false)) {

                            if (!StringsKt.contains(it.label, this.query, true)) {
                                continue;
                            }

                        }

                        arrayList.add(next);

                    }
                }

                // Stays null when the system list has no value yet.
                return arrayList;

        }
    }
}
