/*
 * Keeps the state of a suspended FlowLocker.acquire call; on resumption, invokeSuspend stores the
 * delivered result here, then calls owner.acquire(false, null) again.
 */
package apk.picker

import app.coroutines.ContinuationFrame
import app.sync.Lock
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class ContinuationState(val owner:FlowLocker, continuation:ContinuationFrame?):ContinuationFrame(continuation)
{
	var label = 0
	lateinit var context:CoroutineContext
	lateinit var sourceHolder:Ref.ObjectRef<Any?>
	var resultHolder:Ref.ObjectRef<Any?>? = null
	var savedResult:Any? = null
    var result:Any? = null
    lateinit var lock:Lock
	var locked = false
	var value:Any? = null

	suspend override fun invokeSuspend(result:Any?):Any?
	{
		this.result = result
		return owner.acquire(false, null)
	}
}
