/*
 * Implements a ValueCollector whose emit behaviour is chosen by the constructor: each constructor
 * sets type and stores its three inputs in arg1–arg3, and emit casts them back for that type. Type
 * 0 runs a database query and forwards its result, type 1 passes the value to ValueSink, and types
 * 2 and 3 fold values into a shared holder and forward it.
 */
package apk.picker

import app.dispatch.ValueSink
import app.export.ExportLambda
import app.flow.SuspendTransform
import app.flow.ValueCollector
import app.markers.Marker
import app.query.QueryRunner
import app.util4.Database
import callbacks.TernaryAction
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import threadlocal.ThreadLocalHolder

@Suppress("UNCHECKED_CAST")
class FlowBuilder : ValueCollector
{
	val arg1:Any?
	val arg2:Any?
	val arg3:Any?
	// Selects which of the four collector variants in emit this instance runs
	val type:Int

	constructor(action:ValueCollector, context:CoroutineContext)
	{
		type = 1
		arg1 = ThreadLocalHolder.valueFor(context)
		arg2 = BackupRunner(12, action, null)
		arg3 = context
	}

	constructor(action:ValueCollector, database:Database, function:ExportLambda)
	{
		type = 0
		arg1 = database
		arg2 = function
		arg3 = action
	}

	constructor(holder:Ref.ObjectRef<Any?>, action:TernaryAction, continuation:ValueCollector)
	{
		type = 2
		arg1 = holder
		arg2 = action
		arg3 = continuation
	}

	constructor(holder:Ref.ObjectRef<Any?>, action:SuspendTransform, continuation:ValueCollector)
	{
		type = 3
		arg1 = holder
		arg2 = action
		arg3 = continuation
	}

	override suspend fun emit(value:Any?):Any?
	{
		when (type)
		{
		0 ->
		{
			val set = value as Set<*>
			val database = arg1 as Database
			val function = arg2 as ExportLambda
			val result = QueryRunner.runQuery(database, true, false, function)

			(arg3 as ValueCollector).emit(result)

			return Unit
		}
		1 ->
		{
			val result = ValueSink.emit(arg3 as CoroutineContext, value, arg1, arg2 as BackupRunner)
			// A suspended ValueSink call is passed up unchanged so that the caller suspends too;
			// any other result becomes Unit.
			if (result === COROUTINE_SUSPENDED) return result
			return Unit
		}
		2 ->
		{
			var holder = arg1 as Ref.ObjectRef<Any?>
			var result = holder.element

			// If the holder still has Marker, nothing has been folded yet, so the first value is
			// stored as is. Later values are combined with the previous element, so an adding
			// action over 1, 2, 3 emits 1, 3, 6.
			result = if (result !== Marker)
			{
				(arg2 as TernaryAction).invoke(result, value)
			} else value
			holder.element = result

			(arg3 as ValueCollector).emit(holder.element)

			return Unit
		}
		else ->
		{
			var holder = arg1 as Ref.ObjectRef<Any?>
			val curr = holder.element

			// Unlike type 2, there is no Marker check, so the transform receives the current
			// element even on the first value.
			holder.element = (arg2 as SuspendTransform).invoke(curr, value)

			(arg3 as ValueCollector).emit(holder.element)

			return Unit
		}
		}
	}
}
