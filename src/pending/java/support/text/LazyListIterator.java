/*
 * Read-only ListIterator over a BackingList. Forward steps use a delegate iterator, reopened at
 * the position after index whenever it is missing. Backward steps drop the delegate and read one
 * element at index. index tracks the last position returned, so add, remove and set throw
 * UnsupportedOperationException.
 */
package support.text;

import elements.ListElement;

import java.util.Iterator;
import java.util.ListIterator;

import lists.BackingList;

public final class LazyListIterator implements ListIterator {
  public Iterator iterator;
  public int index;
  public final BackingList list;

  public LazyListIterator(BackingList list, int initialIndex, Iterator iterator) {
    super();
    this.list = list;
    // With initialIndex 3, index starts at 2, so nextIndex is 3 and hasPrevious is true.
    index = initialIndex - 1;
    this.iterator = iterator;
  }
  public final void add(Object o) { throw new UnsupportedOperationException(); }
  public final boolean hasNext() {
    if (iterator == null) try {
      // An out-of-range position makes hasNext report false.
      iterator = list.iteratorAt(index + 1);
    } catch (IndexOutOfBoundsException ignore) {
      com.google.gson.internal.u6e6u6d6u6e8.ۦۖ۫(); return false;
    }
    return iterator.hasNext();
  }
  public final boolean hasPrevious() { return index >= 0; }
  public final Object next() {
    if (iterator == null) try {
      iterator = list.iteratorAt(index + 1);
    } catch (IndexOutOfBoundsException ignore) {
      com.google.gson.internal.u6e6u6d6u6e8.ۦۖ۫(); return null;
    }
    Object r = iterator.next();
    ++index;
    return r;
  }
  public final int nextIndex() { return index + 1; }
  public final Object previous() {
    // Clearing the delegate makes the next forward step reopen after the new index.
    iterator = null;
    try {
      // The object from iteratorAt at the old index is cast to ListElement and its next()
      // returned; index 2 reads position 2 and leaves index at 1.
      return ((ListElement) list.iteratorAt(index--)).next();
    } catch (IndexOutOfBoundsException ignore) {
      com.google.gson.internal.u6e6u6d6u6e8.ۦۖ۫(); return null;
    }
  }
  public final int previousIndex() { return index; }
  public final void remove() { throw new UnsupportedOperationException(); }
  public final void set(Object o) { throw new UnsupportedOperationException(); }
}
