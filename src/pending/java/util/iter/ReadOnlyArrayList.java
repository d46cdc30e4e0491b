/*
 * Read-only array list that passes the given array straight to ArrayView.
 */
package util.iter;

public final class ReadOnlyArrayList extends ArrayView {
    public ReadOnlyArrayList(Object[] array) {
        super(array);
    }
}
