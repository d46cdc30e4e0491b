/*
 * A Callable that is also a Kotlin Function, adding external, infix, inline, operator and suspend
 * flags.
 */
package reflect.meta;

import kotlin.Function;

public interface FunctionMetadata extends Callable, Function {
   boolean isExternal();

   boolean isInfix();

   boolean isInline();

   boolean isOperator();

   boolean isSuspend();
}
