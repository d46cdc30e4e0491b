package k3

import a6.TaskScope
import app.core.TaskCollector
import app.callbacks.IntResult
import app.callbacks.MappedFlow
import h3.PagingSourceKey
import pa.FlowCombiner
import pa.PagingEvent
import app.util3.ForegroundServiceTracker

private val TAG_REGISTRATION = ForegroundServiceTracker.track("ConstraintTrkngWrkr")

// Builds the wrapped flow for [key] and returns the int value of the result it collects.
suspend fun runConstraintCheck(scope: TaskScope, key: PagingSourceKey): Int {
    val flow = scope.createFlow(key)
    val result = PagingEvent.collect(MappedFlow(1, FlowCombiner(flow, TaskCollector(2, key, null))))
    // The cast throws ClassCastException if the collected result is not an IntResult; no other
    // result type is accepted.
    return (result as IntResult).value
}

const val INITIAL_STATE = 0
