/*
 * Runs the selection dialog's state collection as a coroutine state machine with two kinds. Kind 1
 * is the outer block: on its first step it checks the view lifecycle and, unless it is destroyed,
 * hands a kind 0 block and that lifecycle to a scope it awaits. Kind 0 collects the view model's
 * state flow into a DexBrowserStateHandler that renders onto the dialog. The label field records
 * which suspension point a resume returns to.
 */
package clicks

import apk.picker.AppTaskCoroutine
import androidx.lifecycle.Lifecycle
import callbacks.BinaryAction
import ma.CoroutineScope
import ma.Builders
import o9.UnitValue
import app.coroutines.context.Continuation
import x1.Dispatchers
import t9.CoroutineSingletons
import u9.ContinuationBase
import id.ActivityHolder
import nd.Assertions

class BrowserStateCollector(
    @JvmField val owner: DexBrowserSelectionDialog,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : ContinuationBase(2, completion), BinaryAction {
    /**
     * label is 0 before the first step and 1 after suspending. Any other value reaches the failure
     * branch.
     */
    @JvmField
    var label = 0

    /**
     * Each call makes a fresh instance with label 0, so invoke never reuses this object's step
     * state.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> = when (kind) {
        0 -> BrowserStateCollector(owner, completion, 0)
        else -> BrowserStateCollector(owner, completion, 1)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        val continuation = p2 as Continuation<*>
        return when (kind) {
            // Kind 0 reports suspended whatever its first step returned.
            0 -> {
                (create(scope, continuation) as BrowserStateCollector).invokeSuspend(UnitValue.INSTANCE)
                CoroutineSingletons.COROUTINE_SUSPENDED
            }

            else -> (create(scope, continuation) as BrowserStateCollector).invokeSuspend(UnitValue.INSTANCE)
        }
    }

    public override fun invokeSuspend(result: Any?): Any? {
        return when (kind) {
            // Collects the view model state into the selection sheet.
            0 -> {
                when (label) {
                    0 -> {
                        ActivityHolder.throwOnFailure(result)
                        val flow = owner.viewModel.state
                        val handler = DexBrowserStateHandler(1, owner)
                        label = 1
                        // collect suspends with this object as its continuation, so a resume
                        // re-enters at label 1.
                        flow.delegate.collect(handler, this)
                        CoroutineSingletons.COROUTINE_SUSPENDED
                    }

                    1 -> {
                        ActivityHolder.throwOnFailure(result)
                        Dispatchers.unreachable()
                        null
                    }

                    else -> {
                        Assertions.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }

            // Starts the collecting block on the view lifecycle unless it is already destroyed.
            else -> {
                when (label) {
                    0 -> {
                        ActivityHolder.throwOnFailure(result)
                        val lifecycleOwner = owner.viewLifecycleOwner
                        val block = BrowserStateCollector(owner, null, 0)
                        label = 1
                        val lc = lifecycleOwner.lifecycle
                        val curState = lc.currentState
                        val targetState = Lifecycle.State.DESTROYED
                        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                        // A destroyed lifecycle skips the scope call and finishes at once with
                        // Unit. Otherwise the scope's suspended marker is passed up, and a later
                        // resume lands at label 1.
                        if (curState != targetState &&
                            Builders.coroutineScope(AppTaskCoroutine(lc, block, null, 3), this) == suspended
                        ) {
                            suspended
                        } else {
                            UnitValue.INSTANCE
                        }
                    }

                    1 -> {
                        ActivityHolder.throwOnFailure(result)
                        UnitValue.INSTANCE
                    }

                    else -> {
                        Assertions.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
        }
    }
}
