/*
 * Predicate that casts its argument to NavNode and returns true when the node's item.key is not a
 * key of holder.map. Both kind branches run the same test, so every kind value behaves alike.
 */
package app.collections;

import callbacks.UnaryAction;
import navigation.NavNode;

public final class NotContainsKeyPredicate implements UnaryAction {
  public final MapHolder holder;
  public final int kind;

  public NotContainsKeyPredicate(MapHolder holder, int kind) {
    this.kind = kind;
    this.holder = holder;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (kind) {
      case 0: {
        NavNode item = (NavNode) obj;
        return !holder.map.containsKey(item.item.key);
      }

      default: {
        NavNode item = (NavNode) obj;
        return !holder.map.containsKey(item.item.key);
      }
    }
  }
}
