/*
 * Walks holder.items by index and removes by marking the current slot with Sentinel.DELETED and
 * setting the garbage flag rather than shifting entries. position starts at -1 so the first next()
 * reads index 0, and canRemove limits remove() to the element last returned.
 */
package app.collections;

import app.ui.insets.ViewStateHolder;
import checks.Assertions;
import com.google.gson.internal.u6e6u6d6u6e8;
import java.util.Iterator;
import markers.SplitterContract;
import navigation.NavNode;
import sparse.Sentinel;

public final class ArrayIterator implements Iterator, SplitterContract {
  public final ViewStateHolder holder;
  public boolean canRemove;
  public int position;

  public ArrayIterator(ViewStateHolder holder) {
    this.holder = holder;

    this.position = -1;
  }

  @Override
  public final boolean hasNext() {
    return (position + 1) < holder.items.size();
  }

  @Override
  public final Object next() {
    if (hasNext()) {
      canRemove = true;
      // Pre-increment moves position to the index being returned, which remove() then targets.
      return holder.items.valueAt(++position);
    } else {
      u6e6u6d6u6e8.ۦۖ۫();
      return null;
    }
  }

  @Override
  public final void remove() {
    if (canRemove) {
      int index = position;
      NavNode element = holder.items.valueAt(index);
      element.owner = null;

      // Mark the slot as deleted and flag the array for cleanup
      Object[] values = holder.items.values;
      // The check leaves the garbage flag alone when the slot was already deleted.
      if (values[index] != Sentinel.DELETED) {
        values[index] = Sentinel.DELETED;
        holder.items.garbage = true;
      }

      // Step back so the next call to next() returns the following element
      position = position - 1;

      // Allows one remove() per next(); a second call goes to Assertions.fail.
      canRemove = false;
    } else {
      Assertions.fail("You must call next() before you can remove an element");
    }
  }
}
