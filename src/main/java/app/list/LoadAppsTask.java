/*
 * Builds the AppListItem list for either the user or the system packages from PackageUtils, chosen
 * by variant, and returns it as the coroutine result. For each package it calls resolveLabel
 * before toItem, so the label cache holds an entry even when mode is non-zero and toItem only
 * reads the cache. The list keeps PackageUtils' order and is not sorted or posted to LiveData
 * here. invoke and create follow the same copy-then-run pattern as the filter task.
 */
package app.list;

import android.content.pm.PackageInfo;

import app.pkg.PackageUtils;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import java.util.ArrayList;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class LoadAppsTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AppListViewModel viewModel;
    public final int mode;
    // 0 loads the user packages, any other value the system packages
    public final int variant;

    /**
     * Argument order: i is the toItem mode and i2 is the variant.
     */
    public LoadAppsTask(AppListViewModel appListViewModel, int i, Continuation continuationBase, int i2) {
        super(2, continuationBase);
        this.variant = i2;
        this.viewModel = appListViewModel;
        this.mode = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {

            default:
                return ((LoadAppsTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);

            case 0:
                return ((LoadAppsTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);

        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationbase) {
        // The new instance carries the same view model and mode, and any non-zero variant becomes
        // 1.
        switch (this.variant) {

            case 0:
                return new LoadAppsTask(this.viewModel, this.mode, continuationbase, 0);

            default:
                return new LoadAppsTask(this.viewModel, this.mode, continuationbase, 1);

        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        switch (this.variant) {

            case 0:

                // Rethrows if the coroutine was resumed with a failure result.
                ResultKt.throwOnFailure(obj);

                ArrayList userPackages = PackageUtils.getUserPackages();

                // collectionSizeOrDefault returns the list's own size, so capacity equals the
                // package count; 10 applies only to non-collection iterables.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(userPackages, 10));

                for (Object next : userPackages) {
                    PackageInfo it = (PackageInfo) next;

                    // The result is discarded; the call only fills the label cache, so with mode 0
                    // toItem then finds the cached label.
                    this.viewModel.resolveLabel(it);

                    arrayList.add(this.viewModel.toItem(it, this.mode));

                }
                return arrayList;

            default:

                ResultKt.throwOnFailure(obj);

                // Same steps as the user branch, applied to the system packages.
                ArrayList systemPackages = PackageUtils.getSystemPackages();

                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(systemPackages, 10));

                for (Object next2 : systemPackages) {
                    PackageInfo it2 = (PackageInfo) next2;

                    this.viewModel.resolveLabel(it2);

                    arrayList2.add(this.viewModel.toItem(it2, this.mode));

                }
                return arrayList2;

        }
    }
}
