/*
 * Wraps a FlowOperator.transform call over a fixed source and action as a one-argument suspend
 * lambda. invoke builds a fresh instance bound to the given continuation and runs it, and
 * invokeSuspend ignores its argument and performs the transform.
 */
package apk.picker

import app.coroutines.ContinuationBase
import app.util4.FlowSource
import callbacks.BinaryAction
import callbacks.UnaryAction
import kotlin.coroutines.Continuation

class FlowTransformLambda(val operator: FlowOperator,
                          val source: FlowSource,
                          action: BinaryAction,
                          continuation: Continuation<Any?>?) : ContinuationBase(1, continuation), UnaryAction
{
	val action = action as ContinuationBase

	override fun create(continuation: Continuation<Any?>) = FlowTransformLambda(operator, source, action as BinaryAction, continuation)

	override suspend fun invoke(p1: Any?): Any?
		= (create(p1 as Continuation<Any?>) as FlowTransformLambda).invokeSuspend(Unit)

	override suspend fun invokeSuspend(result: Any?): Any?
		= operator.transform(source, action as BinaryAction)
}
