package app.list;

import static org.junit.Assert.assertTrue;

import app.config.AppListItem;

import org.junit.Test;

public class AppSortComparatorTest {
    private final AppListItem older = new AppListItem("B", "b.pkg", "9.0", "9", "2023-01-05 10:00:00", 34);
    private final AppListItem newer = new AppListItem("A", "a.pkg", "1.0", "1", "2024-03-01 08:00:00", 28);

    @Test
    public void installTimeAndTargetSdkModes() {
        // 2 orders by install time, not by version or label.
        assertTrue(new AppSortComparator(2).compare(older, newer) < 0);
        // 3 orders by target SDK.
        assertTrue(new AppSortComparator(3).compare(newer, older) < 0);
    }
}
