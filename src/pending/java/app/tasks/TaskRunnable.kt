/*
 * Runs one of many small, unrelated jobs as a Runnable, picked by the integer kind: submitting
 * work items, clearing a draw listener, stopping an activity by reflection, starting constraint
 * tracking, updating an observed value, draining a bounded dispatcher, delivering state snapshots,
 * running pool tasks, applying list diffs and retrying swipe dispatch. Each constructor fixes kind
 * and fills target and payload, and run() casts those two fields according to kind. If the
 * arguments don't match the kind, the cast throws ClassCastException when run() executes. payload
 * is mutable because the pump kind swaps in each task it polls.
 */
package app.tasks

import android.app.Application
import android.graphics.Typeface
import android.os.StrictMode
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import callbacks.Callback
import checks.MainThreadCheck
import concurrency.AsyncDispatcher
import concurrency.AsyncEvent
import concurrency.AsyncSupport
import concurrency.EventSink
import contexts.BlankContext
import java.lang.reflect.Method
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import keys.ItemKeys
import listening.ConstraintListenBlock
import lists.DiffOutcome
import lists.SwipeHelper
import lists.SwipeRecord
import metrics.StartupTracker
import model.WorkItem
import observe.ObservedValue
import observe.ReleaseGate
import state.StateBroadcaster
import state.StateSnapshot
import text.TypefaceHolder
import work.Requirements
import work.WorkLog

class TaskRunnable : Runnable {
  /**
   * Selects the branch in run(). Values with no named constant, such as 15, fall through to the
   * swipe branch.
   */
  val kind: Int
  val target: Any?

  var payload: Any?

  constructor(source: StateBroadcaster) {
    kind = 12
    target = source
    payload = AtomicReference<Any?>(null)
  }

  /**
   * Kind 15 has no named constant, so run() takes the else branch, which reads target as
   * SwipeHelper and payload as SwipeRecord.
   */
  constructor(recycler: SwipeHelper, holder: SwipeRecord, idx: Int) {
    kind = 15
    target = recycler
    payload = holder
  }

  /**
   * Unlike the other general constructor, owner goes into payload and arg0 into target.
   */
  constructor(owner: Any?, arg0: Any?, kind: Int, ignored: Boolean) {
    this.kind = kind
    payload = owner
    target = arg0
  }

  constructor(owner: Any?, kind: Int, arg1: Any?) {
    this.kind = kind
    target = owner
    payload = arg1
  }

  /**
   * The gate is released under its lock in finally, so anyone waiting on it is freed even when the
   * wrapped Runnable throws.
   */
  private fun runAndRelease() {
    try {
      (target as Runnable).run()
    } finally {
      synchronized((payload as ReleaseGate).lock) { (payload as ReleaseGate).release() }
    }
  }

  override fun run() {
    when (kind) {
      KIND_RENDER -> {
        WorkLog.instance()
        (target as DelayedScheduleTracker).channel.submit(arrayOf((payload as WorkItem)))
      }
      // Sets the startup flag, then marks the host attached, detaches the payload listener from
      // the view tree and clears the host's pending list.
      KIND_RESOLVE -> {
        val tracker = StartupTracker.instance()
        MainThreadCheck.instance()
        tracker.flag.set(true)
        (target as drawing.DrawListenerHolder).host.attached = true
        (target as drawing.DrawListenerHolder).view.getViewTreeObserver().removeOnDrawListener((payload as drawing.DrawListenerHolder))
        (target as drawing.DrawListenerHolder).host.pending.clear()
      }
      KIND_EVICT -> (payload as recreate.LifecycleCheck).listener = target
      KIND_RETRY -> (payload as Application).unregisterActivityLifecycleCallbacks((target as recreate.LifecycleCheck))
      KIND_RELOAD ->
          try {
            val activity = target
            val settings = payload

            // Uses the stop method that takes a reason when it is present, otherwise the
            // three-argument form.
            val method: Method? = recreate.RecreateHelper.stopWithReason
            if (method != null) {
              method.invoke(settings, activity, false, "AppCompat recreation")
            } else {
              val handle = recreate.RecreateHelper.stopWithoutReason
              handle.invoke(settings, activity, false)
            }
          } catch (ex: RuntimeException) {
            val type = ex.javaClass
            if (type == RuntimeException::class.java && ex.message?.startsWith("Unable to stop") == true) {
              throw ex
            }
          } catch (ignored: Throwable) {}
      // Looks up the id under the cache lock. An item whose requirements are not DEFAULT is then
      // recorded in map, and its constraint job is stored in jobs, both under the dispatcher lock,
      // so the two maps change together.
      KIND_REFRESH -> {
        val cache = (target as foreground.ForegroundDispatcher).tracker.cache
        val id = (payload as String)
        var pair: WorkItem? = null
        synchronized(cache.lock) {
          val entry = cache.get(id)
          if (entry != null) pair = (entry.value)
        }
        if (pair != null && Requirements.DEFAULT != pair!!.first) {
          synchronized((target as foreground.ForegroundDispatcher).lock) {
            (target as foreground.ForegroundDispatcher).map.put(ItemKeys.key(pair!!), pair!!)

            val dispatcher = target as foreground.ForegroundDispatcher
            val watcher = dispatcher.constraintsTracker
            val coroutineDispatcher = dispatcher.executor.dispatcher as AsyncDispatcher
            val ctx =
                AsyncSupport.builder(
                    AsyncSupport.factory(coroutineDispatcher),
                    null,
                    0,
                    ConstraintListenBlock(watcher, pair!!, dispatcher, null, 8),
                    3,
                )
            (target as foreground.ForegroundDispatcher).jobs.put(ItemKeys.key(pair!!), ctx)
          }
        }
      }
      // Notifies on null to non-null, or on non-null to any different value. For example, current
      // "a" and next null sets current to null and notifies null, while null to null or "a" to "a"
      // does nothing.
      KIND_APPLY -> {
        val cell = target as ObservedValue
        synchronized(cell.lock) {
          val next = cell.source.read(payload)
          val now = cell.current
          if (now == null && next != null) {
            cell.current = next
            cell.listener.notify(next)
          } else {
            if (now != null && now != next) {
              (target as ObservedValue).current = next
              (target as ObservedValue).listener.notify(next)
            }
          }
        }
      }
      KIND_POST -> runAndRelease()
      KIND_COMMIT -> {
        // Passes the typeface to the holder's listener only when one is set.
        val store = payload as TypefaceHolder
        val callback = (target as Typeface)
        val listener = store.callback as typeface.TypefaceListener?
        if (listener != null) listener.apply(callback)
      }
      KIND_ENCODE -> (payload as consumers.ValueConsumer).accept(target)
      KIND_EVENT -> (target as EventSink).onEvent((payload as AsyncEvent))
      KIND_PUMP -> {
        // Runs the current task, reports its failure without stopping the loop, then polls for the
        // next one and returns once the queue is empty.
        var count = 0
        try {
          while (true) {
            try {
              (payload as Runnable).run()
            } catch (thr: Throwable) {
              AsyncSupport.report(thr, BlankContext.first)
            }

            val next = (target as bounded.BoundedDispatcher).poll()
            if (next == null) return

            payload = next
            // after 16 tasks in a row, hand the worker back to the dispatcher if it wants it
            if (++count >= 16) {
              val limited = target as bounded.BoundedDispatcher
              if (bounded.DispatchHelpers.reschedule(limited.state, limited)) {
                bounded.DispatchHelpers.submit(limited.state, limited, this)
                return
              }
            }
          }
        } catch (thr: Throwable) {
          // A throw from polling or resubmitting decrements the active count under the dispatcher
          // lock before it is rethrown.
          val limited = target as bounded.BoundedDispatcher
          synchronized(limited.lock) {
            bounded.BoundedDispatcher.active.decrementAndGet(limited)
          }
          throw thr
        }
      }
      KIND_PENDING -> {
        val state = (payload as AtomicReference<*>).get() as StateSnapshot?
        if (state != null) {
          // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added during delivery
          // are skipped this round.
          for (listener in ((target as StateBroadcaster).listeners as CopyOnWriteArrayList<Callback>)) {
            listener.invoke(state)
          }
        }
      }
      KIND_WORK -> {
        val owner = target as executors.PoolThreadFactory
        // With strict set, any network access on this thread kills the process.
        if (owner.strict)
            StrictMode.setThreadPolicy(
                StrictMode.ThreadPolicy.Builder()
                    .detectNetwork()
                    .penaltyDeath()
                    .build(),
            )
        // Throwables from the task are caught here and never reach the pool thread.
        try {
          (payload as Runnable).run()
        } catch (thr: Throwable) {
          Log.isLoggable("GlideExecutor", 6)
        }
      }
      KIND_COMPARE -> {
        val ctrl = target as lists.DiffResultTask
        val adapter = ctrl.owner
        // Applies the result only if no newer submission has changed the adapter's version.
        // Otherwise the stale diff is dropped.
        if (adapter.version == ctrl.expected) {
          val data = ctrl.items
          val notify = (payload as DiffOutcome)
          adapter.items = data
          adapter.readOnly = Collections.unmodifiableList(data)
          notify.notifyItem(adapter.first)
          adapter.refresh()
        }
      }
      else -> {
        val holder = (payload as SwipeRecord)
        val request = holder.item

        val bound: RecyclerView? = ((target as SwipeHelper)).recycler
        // Acts only when a recycler is bound, its O flag is set and the record is not flagged. An
        // item with position -1 is skipped.
        if (bound != null && bound.O && !holder.flag) {
          if (request.position() == -1) return
          val anim = ((target as SwipeHelper)).recycler.itemAnimator
          // Reposts itself while animations run or any pending record is unfinished, and
          // dispatches the request only once all have settled.
          if (anim != null && anim.isRunning()) {
            ((target as SwipeHelper)).recycler.post(this)
            return
          }
          for (h in ((target as SwipeHelper)).pending)
              if (!(h as SwipeRecord).done) {
                ((target as SwipeHelper)).recycler.post(this)
                return
              }
          ((target as SwipeHelper)).scope.dispatch(request)
        }
      }
    }
  }

  companion object {
    const val KIND_APPLY: Int = 6
    const val KIND_COMMIT: Int = 8
    const val KIND_COMPARE: Int = 14
    const val KIND_ENCODE: Int = 9
    const val KIND_EVENT: Int = 10
    const val KIND_EVICT: Int = 2
    const val KIND_POST: Int = 7
    const val KIND_PUMP: Int = 11
    const val KIND_REFRESH: Int = 5
    const val KIND_RELOAD: Int = 4
    const val KIND_RESOLVE: Int = 1
    const val KIND_RETRY: Int = 3
    const val KIND_WORK: Int = 13
    const val KIND_RENDER: Int = 0
    const val KIND_PENDING: Int = 12
  }
}
