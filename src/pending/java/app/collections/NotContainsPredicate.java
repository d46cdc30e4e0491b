/*
 * Predicate that casts its argument to String and returns true when holder.getValues() does not
 * contain it. Every kind value runs the same test, and an argument that is not a String fails the
 * cast.
 */
package app.collections;

import callbacks.UnaryAction;
import navigation.CollectionHolder;

public final class NotContainsPredicate implements UnaryAction {
  public final CollectionHolder holder;
  public final int kind;

  public NotContainsPredicate(CollectionHolder holder, int kind) {
    this.kind = kind;
    this.holder = holder;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (kind) {
      case 0: {
        String value = (String) obj;
        return !holder.getValues().contains(value);
      }

      default: {
        String value = (String) obj;
        return !holder.getValues().contains(value);
      }
    }
  }
}
