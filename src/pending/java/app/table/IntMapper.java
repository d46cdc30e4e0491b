/*
 * Maps one int to another; HELPER is a shared MultiHelper that serves as the default mapper for
 * empty regions.
 */
package app.table;

import app.ui4.MultiHelper;

public interface IntMapper {
    MultiHelper HELPER = new MultiHelper(26);

    int map(final int value);
}
