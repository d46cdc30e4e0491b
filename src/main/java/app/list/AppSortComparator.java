/*
 * Compares two AppListItems by taking the same field from each and passing the pair to
 * compareValues, giving ascending order.
 */
package app.list;

import java.util.Comparator;

import app.config.AppListItem;
import kotlin.comparisons.ComparisonsKt;

/**
 * Orders items by one field chosen by sortKey: 0 label, 1 package name, 2 install time, any other
 * value target SDK.
 */
public final class AppSortComparator implements Comparator {

    public final int sortKey;

    public AppSortComparator(int i) {
        this.sortKey = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        AppListItem it = (AppListItem) obj;
        Comparable str;

        // Label and package name compare as plain Strings, case-sensitively, so "Zoom" sorts
        // before "apple".
        switch (this.sortKey) {

            case 0:
                str = it.label;
                break;

            case 1:
                str = it.packageName;
                break;

            case 2:
                str = it.installTime;
                break;

            default:
                str = it.targetSdk;

        }

        AppListItem it2 = (AppListItem) obj2;
        Comparable str2;

        switch (this.sortKey) {

            case 0:
                str2 = it2.label;
                break;

            case 1:
                str2 = it2.packageName;
                break;

            case 2:
                str2 = it2.installTime;
                break;

            default:
                str2 = it2.targetSdk;

        }

        // compareValues places null before any non-null value, otherwise uses compareTo;
        // descending order needs reversed().
        return ComparisonsKt.compareValues(str, str2);
    }
}
