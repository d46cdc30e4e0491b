/*
 * Routes each value to a wrapped SuspendLambda by id: ids 0 and 1 only filter before forwarding,
 * id 2 wraps a TaskInfo in a PagingConfig, and any other id unwraps an IndexMatch.
 */
package k3

import apk.picker.TaskCallback
import app.core.TaskCollector
import app.callbacks.IntResult
import app.callbacks.MappedFlow
import o9.IndexMatch
import pa.FlowCombiner
import pa.FlowWrapper
import pa.SuspendLambda
import app.wrapper.MultiTypeHolder
import s1.PagingConfig
import s1.TaskInfo

/**
 * Collector that forwards incoming values to [delegate], filtering or
 * rebuilding them according to [id].
 */
class ConstraintTrackingLambda(
    @JvmField val delegate: SuspendLambda,
    @JvmField val id: Int
) : SuspendLambda {
    override suspend fun invoke(value: Any?) {
        when (id) {
            0 -> {
                // Values that are not IntResult are dropped without error.
                if (value is IntResult) delegate.invoke(value)
            }
            1 -> {
                if (value != null) delegate.invoke(value)
            }
            2 -> {
                // Anything other than a TaskInfo throws ClassCastException here.
                val task = value as TaskInfo
                // The task's source block must be a MappedFlow, or this cast throws.
                val collector = FlowCombiner(TaskCollector(4, task, null), task.source.block as MappedFlow)
                val flowWrapper = FlowWrapper(collector, MultiTypeHolder(task, null))
                val pagingConfig = PagingConfig(flowWrapper, task.paging.dispatcher, task.paging.holder, TaskCallback(26, task))
                delegate.invoke(pagingConfig)
            }
            else -> {
                // A null inner value is skipped, so delegate never receives null from this branch.
                val y = (value as IndexMatch).value
                if (y != null) delegate.invoke(y)
            }
        }
    }
}
