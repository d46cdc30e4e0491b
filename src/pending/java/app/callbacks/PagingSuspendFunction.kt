/*
 * A single FlowCollector whose emit behaviour is chosen by an arity code set at construction, with
 * first and second holding the collaborators that code needs. Codes 1 to 3 wrap a downstream
 * collector: pass values on while a predicate holds, run an action before each value, or wait on a
 * busy flag. Codes 0, 4 and 5 hand work to a runner or presenter, and any other code runs a load
 * in the page holder's scope. Code 5 reads the load states once under the state holder's lock,
 * then retries each boundary that failed, in the order refresh, prepend, append.
 */
package app.callbacks

import apk.picker.AppTaskCoroutine
import app.data.types.Exchange
import android.os.Build
import android.util.Log
import h3.PagingSourceKey
import java.util.Objects
import ma.CoroutineScope
import ma.withContext
import ma.yield
import pa.FlowCollector
import pa.first
import qa.AbortFlowException
import s1.BusyFlagHolder
import s1.LoadEventType
import s1.LoadState
import s1.LoadStateError
import s1.LoadType
import s1.PageHolder
import s1.PageSnapshot
import s1.PagingConfig
import s1.PagingPresenter

class PagingSuspendFunction : FlowCollector<Any?> {
    /**
     * Selects the branch in emit: the two-argument constructor fixes it at 2, and any value
     * outside 0 to 5 falls through to the load branch.
     */
    val arity: Int
    val first: Any?
    val second: Any?

    constructor(first: FlowCollector<Any?>, second: suspend (Any?) -> Unit) {
        this.arity = 2
        this.first = first
        this.second = second
    }

    /**
     * first and second must have the types that the chosen arity casts them to, or emit throws
     * ClassCastException.
     */
    constructor(first: Any?, arity: Int, second: Any?) {
        this.arity = arity
        this.first = first
        this.second = second
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (arity) {
            0 -> {
                // Example: with arity 0, first must be a BackupRunner and second a
                // PagingSourceKey, and the emitted value is passed on as the result.
                val result = value as PagingSourceResult
                (first as BackupRunner).run(second as PagingSourceKey, result)
            }
            1 -> {
                // Passes values on while the predicate holds, then aborts the flow
                if ((first as suspend (Any?) -> Boolean)(value)) {
                    (second as FlowCollector<Any?>).emit(value)
                } else {
                    // Throwing ends the collection, so values after the first failing one never
                    // reach the downstream collector.
                    throw AbortFlowException(this)
                }
            }
            2 -> {
                // Runs the action for each value before passing it on
                val collector = first as FlowCollector<Any?>
                (second as suspend (Any?) -> Unit)(value)
                collector.emit(value)
            }
            3 -> {
                val busy = (second as BusyFlagHolder).busyFlag
                val collector = first as FlowCollector<Any?>
                // Waits until the flag is cleared before passing the value on
                if (busy.value) {
                    // Yields once before suspending until the flag reads false; if the flag is
                    // already clear, the value is emitted at once.
                    yield()
                    busy.first { !it }
                }
                collector.emit(value)
            }
            4 -> {
                val loadState = value as LoadState
                (first as PagingPresenter).handle(second as LoadEventType, loadState)
            }
            // The emitted value is ignored, and each emission triggers one retry pass.
            5 -> retryFailedLoads()
            else -> {
                val loadType = value as LoadType
                if (Build.ID != null && Log.isLoggable("Paging", 2)) {
                    Objects.toString(loadType)
                }
                val pageHolder = first as PageHolder
                withContext(
                    pageHolder.scope,
                    AppTaskCoroutine(loadType, pageHolder, second as PagingConfig, null, 21)
                )
            }
        }
    }

    suspend fun retryFailedLoads() {
        val presenter = first as PagingPresenter
        val holder = presenter.stateHolder
        holder.lock.lock()
        // The snapshot and the page-snapshot update share one critical section, and the retry
        // decisions below use only this snapshot.
        val loadStates = try {
            val state = holder.state
            val snapshot = state.loadStates.snapshot()
            state.updatePageSnapshot((presenter.exchangeHolder.exchange as Exchange).snapshot as PageSnapshot)
            snapshot
        } finally {
            // Unlocking in finally keeps the lock from staying held if the snapshot or the cast
            // throws.
            holder.lock.unlock(null)
        }
        val scope = second as CoroutineScope
        if (loadStates.refresh is LoadStateError) {
            requestBoundaryLoad(presenter, scope, LoadEventType.REFRESH)
        }
        if (loadStates.prepend is LoadStateError) {
            // For prepend and append, processState runs on the current state under the lock before
            // the load is requested.
            val prependHolder = presenter.stateHolder
            prependHolder.lock.lock()
            try {
                presenter.processState(prependHolder.state, LoadEventType.PREPEND)
            } finally {
                prependHolder.lock.unlock(null)
            }
            requestBoundaryLoad(presenter, scope, LoadEventType.PREPEND)
        }
        if (loadStates.append is LoadStateError) {
            val appendHolder = presenter.stateHolder
            appendHolder.lock.lock()
            try {
                presenter.processState(appendHolder.state, LoadEventType.APPEND)
            } finally {
                appendHolder.lock.unlock(null)
            }
            requestBoundaryLoad(presenter, scope, LoadEventType.APPEND)
        }
    }

    // Requests a load of the given type; after a refresh the pending requests are launched unless the refresh failed again
    private suspend fun requestBoundaryLoad(presenter: PagingPresenter, scope: CoroutineScope, loadType: LoadEventType) {
        // A refresh carries no request, while prepend and append pass the pending request stored
        // for their type, read under the lock.
        val request = when (loadType) {
            LoadEventType.REFRESH -> null
            else -> {
                val holder = presenter.stateHolder
                holder.lock.lock()
                try {
                    holder.state.pendingRequests[loadType]
                } finally {
                    holder.lock.unlock(null)
                }
            }
        }
        presenter.requestLoad(loadType, request)
        if (loadType == LoadEventType.REFRESH) {
            val holder = presenter.stateHolder
            holder.lock.lock()
            val refreshState = try {
                holder.state.loadStates.get(LoadEventType.REFRESH)
            } finally {
                holder.lock.unlock(null)
            }
            // Example: if refresh is still an error after requestLoad, pending requests are not
            // launched; otherwise launchRequests starts them in scope.
            if (refreshState !is LoadStateError) {
                presenter.launchRequests(scope)
            }
        }
    }
}
