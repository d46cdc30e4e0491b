/*
 * Checks two keys of AppSortComparator, the constructor's integer choosing which. It uses three
 * AppListItems whose labels, versions, install times and target SDKs (34, 28, 9) are set so that
 * each key gives a different order.
 */
package app.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.config.AppListItem;
import kotlin.collections.CollectionsKt;

import java.util.List;

import org.junit.Test;

public class AppSortComparatorTest {
    /**
     * Label and version run opposite to install time: A and 1.0 belong to the newer item. So only
     * an install-time comparison puts older first.
     */
    private final AppListItem older = new AppListItem("B", "b.pkg", "9.0", "9", "2023-01-05 10:00:00", 34);
    private final AppListItem newer = new AppListItem("A", "a.pkg", "1.0", "1", "2024-03-01 08:00:00", 28);
    /**
     * Target SDK 9 separates numeric from text order: compared as strings, "9" would sort after
     * "28" and "34".
     */
    private final AppListItem legacy = new AppListItem("C", "c.pkg", "2.0", "2", "2022-07-09 12:00:00", 9);

    @Test
    public void installTimeAndTargetSdkModes() {
        // 2 orders by install time, not by version or label.
        assertTrue(new AppSortComparator(2).compare(older, newer) < 0);
        // 3 orders by target SDK as numbers: 9 before 28 and 34; the loader's reverse turns it round.
        List<AppListItem> bySdk = CollectionsKt.sortedWith(List.of(older, legacy, newer), new AppSortComparator(3));
        assertEquals(List.of(legacy, newer, older), bySdk);
        assertEquals(List.of(older, newer, legacy), CollectionsKt.reversed(bySdk));
    }
}
