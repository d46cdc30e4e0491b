/*
 * Both functions turn asynchronous work into suspending calls: one reads under an async lock, and
 * the other awaits a tracker future while a launched watcher may record a stop reason.
 */
package app.fileio

import futures.await
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import locking.AsyncLockImpl
import spec.TaskSpec
import stop.TaskStoppedException
import task.TaskScope
import app.util3.ForegroundServiceTracker
import worker.TaskResult

suspend fun DexBrowserViewModel.loadFile(lock: AsyncLockImpl, path: File): Any? {
    lock.lock()
    try {
        return read(path)
    } finally {
        lock.unlock()
    }
}

suspend fun CoroutineScope.loadFileInScope(
    tracker: ForegroundServiceTracker,
    taskScope: TaskScope,
    spec: TaskSpec
): TaskResult {
    // -256 means that no stop reason has been recorded
    val completion = AtomicInteger(-256)
    val future = tracker.start()
    val job = launch {
        taskScope.watch(spec, completion, future)
    }
    try {
        return future.await() as TaskResult
    } catch (c: CancellationException) {
        val stopped = completion.get() != -256
        // Only a cancelled future with a recorded reason becomes a stop exception carrying that
        // reason. Other cancellations propagate unchanged.
        if (future.isCancelled && stopped) {
            throw TaskStoppedException(completion.get())
        }
        throw c
    } finally {
        // The watcher is cancelled on every exit, so it never outlives the await.
        job.cancel()
    }
}
