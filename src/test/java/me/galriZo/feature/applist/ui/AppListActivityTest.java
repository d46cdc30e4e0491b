/*
 * Tests drive the app picker under Robolectric. install registers fake packages with the shadow
 * package manager, the activity loads them into a user list and a system list, and packages reads
 * the package names back from each list's adapter. The lists fill asynchronously and arrive
 * through the main looper, so every check on them goes through waitFor. That helper idles the
 * looper until the condition holds or ten seconds pass. The last test binds adapter holders by
 * hand to check that a label loaded late does not overwrite a row that was bound again.
 */
package me.galriZo.feature.applist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.config.AppListItem;
import applist.adapter.AppItemHolder;
import applist.adapter.AppListAdapter;
import kotlin.Unit;
import me.galriZo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppListActivityTest {

    @Test
    public void picksAnAppFromTheTabs() {
        // The labels are chosen so that label order and package order differ: alpha is labelled
        // Zulu and beta is labelled Alpha.
        install("com.example.alpha", "Zulu", 0);
        install("com.example.beta", "Alpha", 0);
        // FLAG_SYSTEM is the only difference for this package, so it should appear only in the
        // system list.
        install("com.example.system", "Core", ApplicationInfo.FLAG_SYSTEM);

        // The config editor starts the picker without extras and reads name, package and version.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppListActivity.class);
        // setup() runs create, start, resume and visible, so the lists start loading before the
        // first waitFor.
        ActivityController<AppListActivity> controller = Robolectric.buildActivity(AppListActivity.class, intent).setup();
        AppListActivity activity = controller.get();

        // Sorted by label at first: Alpha (beta) before Zulu (alpha).
        waitFor(() -> packages(activity, R.id.user_app_recycler).indexOf("com.example.beta") == 0
                && packages(activity, R.id.user_app_recycler).contains("com.example.alpha"));
        // Checked again after the wait, because waitFor only proves that beta is first and that
        // alpha is present somewhere.
        assertTrue(packages(activity, R.id.user_app_recycler).indexOf("com.example.beta")
                < packages(activity, R.id.user_app_recycler).indexOf("com.example.alpha"));
        assertFalse(packages(activity, R.id.user_app_recycler).contains("com.example.system"));
        waitFor(() -> packages(activity, R.id.system_app_recycler).contains("com.example.system"));
        assertFalse(packages(activity, R.id.system_app_recycler).contains("com.example.alpha"));

        // A search narrows both lists; labels match without regard to case.
        SearchView search = (SearchView) activity.binding.toolbar.getMenu().findItem(R.id.app_bar_search).getActionView();
        // The query is set without submitting it, so the lists must react to the text change
        // itself.
        search.setQuery("zulu", false);
        waitFor(() -> packages(activity, R.id.user_app_recycler).equals(List.of("com.example.alpha")));
        // Neither Core nor com.example.system contains zulu, so the system list must become empty.
        waitFor(() -> packages(activity, R.id.system_app_recycler).isEmpty());
        // No label contains com.example, so both user apps stay only because package names are
        // matched as well.
        search.setQuery("com.example", false);
        waitFor(() -> packages(activity, R.id.user_app_recycler).size() == 2);

        // Sorting by package name puts alpha first and is kept in the settings.
        shadowOf(activity).clickMenuItem(R.id.app_list_sort_settings);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.package_name)).setChecked(true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The com.example search is still active here, so this also shows that the filter survives
        // a change of sort order.
        waitFor(() -> packages(activity, R.id.user_app_recycler).equals(List.of("com.example.alpha", "com.example.beta")));
        // 1 is the value saved for the package_name choice that was just confirmed.
        assertEquals(1, activity.getPrefs().getSortMode());

        // A double tap on the toolbar brings both lists back to the top.
        activity.binding.toolbar.performClick();
        activity.binding.toolbar.performClick();
        assertEquals(0, ((LinearLayoutManager) ((RecyclerView) activity.findViewById(R.id.system_app_recycler)).getLayoutManager()).findFirstVisibleItemPosition());

        // A tap returns the picked app.
        RecyclerView users = activity.findViewById(R.id.user_app_recycler);
        // After the package sort, position 0 holds com.example.alpha, whose label is Zulu.
        users.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Runs the work the click posted before the result code and intent are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Zulu", result.getStringExtra("appName"));
        assertEquals("com.example.alpha", result.getStringExtra("packageName"));
        // 1.0 is the versionName that install gives every package.
        assertEquals("1.0", result.getStringExtra("versionName"));
    }

    @Test
    public void assistPickLeavesOutTheVersion() {
        install("com.example.alpha", "Zulu", 0);

        // The Assist page's add button and long press start it flagged isFromAssist.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppListActivity.class)
                .putExtra("isFromAssist", true);
        // Only one app is installed, but its index is still looked up rather than assumed to be 0.
        AppListActivity activity = Robolectric.buildActivity(AppListActivity.class, intent).setup().get();
        waitFor(() -> packages(activity, R.id.user_app_recycler).contains("com.example.alpha"));

        RecyclerView users = activity.findViewById(R.id.user_app_recycler);
        int position = packages(activity, R.id.user_app_recycler).indexOf("com.example.alpha");
        users.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("com.example.alpha", result.getStringExtra("packageName"));
        // With isFromAssist set, the result carries the package but no versionName extra.
        assertFalse(result.hasExtra("versionName"));
    }

    @Test
    public void aRowReboundBeforeItsLabelLoadsShowsOnlyTheNewName() throws InterruptedException {
        install("com.example.alpha", "Zulu", 0);
        // The listener returns Unit.INSTANCE because it is a Kotlin function type called from
        // Java.
        AppListAdapter adapter = new AppListAdapter(item -> Unit.INSTANCE);
        // A label of "" is loaded in the background when the row is bound.
        adapter.submitList(List.of(
                new AppListItem("", "com.example.alpha", "1.0", "1", "", 34),
                new AppListItem("Beta", "com.example.beta", "1.0", "1", "", 34)));
        // The FrameLayout only gives the holders an activity context to inflate into.
        FrameLayout parent = new FrameLayout(Robolectric.buildActivity(AppListActivity.class).setup().get());
        AppItemHolder recycled = (AppItemHolder) adapter.onCreateViewHolder(parent, 0);
        AppItemHolder other = (AppItemHolder) adapter.onCreateViewHolder(parent, 0);

        // Binding the blank row starts a background label load for recycled.
        adapter.onBindViewHolder(recycled, 0);
        adapter.onBindViewHolder(other, 0);
        // recycled is bound again to Beta before the load for position 0 can finish.
        adapter.onBindViewHolder(recycled, 1);
        // other is bound to the same row, so once it shows Zulu, the load started for recycled has
        // completed too.
        waitFor(() -> other.appName.getText().toString().equals("Zulu"));
        // The sleep and idle give any stale label post time to reach recycled; it must still read
        // Beta.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Beta", recycled.appName.getText().toString());
    }

    /**
     * The fake package gets its label through nonLocalizedLabel and its system flag through flags;
     * every package gets version 1.0.
     */
    private static void install(String packageName, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Returns an empty list while the view is missing, so waitFor keeps polling instead of failing
     * on null. The names come from the adapter's current list, not from the rows on screen.
     */
    private static List<String> packages(AppListActivity activity, int listId) {
        List<String> names = new ArrayList<>();
        RecyclerView list = activity.findViewById(listId);
        if (list == null) {
            return names;
        }
        for (Object item : ((AppListAdapter) list.getAdapter()).getCurrentList()) {
            names.add(((AppListItem) item).packageName);
        }
        return names;
    }

    // The lists load on background threads and arrive through the main looper.
    private static void waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds; each pass idles the main looper and then sleeps 10 ms so
        // the background loaders can run.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
    }
}
