/*
 * An int value that can also return a HookHandle for a requested type.
 */
package codec.field;

import core.HookHandle;

public interface AdaptableIntValue extends IntValue {
   HookHandle adapt(Class<?> type);
}
