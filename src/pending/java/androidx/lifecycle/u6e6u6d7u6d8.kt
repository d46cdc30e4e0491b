/*
 * Runs one of several suspendable jobs as a single resumable state machine: kinds 0 to 9, plus a
 * fallback that create always rebuilds as kind 10. A constructor stores the kind and up to four
 * captured values. create copies those values into a fresh instance tied to a new completion and
 * puts the invoke argument into first or second. invokeSuspend switches on kind, then on label, to
 * continue from the last suspension point. Fields first and second also keep locals that must
 * survive a suspension, while third never changes and fourth mostly keeps its input.
 */
package androidx.lifecycle

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import androidx.work.impl.workers.ConstraintTrackingWorker
import callbacks.ResultCallback
import channels.Channel
import channels.ChannelIterator
import channels.Messages
import checks.Checks
import constraints.ConstraintWaits
import coroutines.ContextElement
import coroutines.ContextPart
import coroutines.Continuation
import coroutines.ContinuationInterceptor
import coroutines.CoroutineContext
import dispatch.MainDispatcherLoader
import threadlocal.ThreadLocalElement
import errors.Errors
import export.ExportRequest
import export.ExportResult
import export.PluginExporter
import exporting.ExportTask
import flows.Flow
import flows.FlowCollector
import flows.Operation
import foreground.ForegroundUpdate
import foreground.ForegroundUpdater
import foreground.SerialExecutor
import foreground.WorkForegroundRunnable
import functions.Function2
import futures.FutureAwait
import handlers.Action
import helpers.Lines
import helpers.Toasts
import intrinsics.CoroutineSingletons
import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import java.util.Objects
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import lambdas.FlowStep
import lambdas.SuspendAction
import lambdas.SuspendBlock
import lang.Pair
import lang.Result
import lang.ResultFailure
import lang.Unit
import listenable.ListenableFuture
import locks.Mutex
import locks.MutexImpl
import mainthread.MainCoroutineDispatcher
import me.galriZo.R
import me.galriZo.feature.record.ui.RecordActivity
import me.galriZo.platform.hook.extension.LoadState
import paging.ErrorLoadState
import paging.LoadStateUpdate
import paging.LoadStates
import paging.LoadType
import paging.PageFetcherSnapshot
import paging.ProducerScope
import paging.StateHolder
import plugins.PluginExportDialog
import tc.RecordViewModel
import records.ExportDoneTask
import results.ResultChecks
import room.Awaits
import room.RoomDatabase
import room.TransactionElement
import scheduler.DefaultScheduler
import scheduler.IoDispatcher
import scopes.Builders
import scopes.CancellableContinuation
import scopes.CoroutineDispatcher
import scopes.CoroutineScope
import scopes.Dispatchers
import scopes.Job
import settable.SettableFuture
import suspending.SuspendLambda
import app.text.Charsets
import text.Strings
import tracking.ConstraintsTracker
import util.Helpers
import work.ForegroundInfo
import work.ListenableWorker
import work.Logger
import workspec.MatchLambda
import workspec.WorkSpec

// Suspending task whose body is selected by kind; the fields hold the captured values and the resume state.
class u6e6u6d7u6d8 : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Resume point inside the body chosen by kind. It is 0 on the first run, and each step sets it
     * before a call that may suspend, so the next invokeSuspend restores that step's locals. A
     * value the branch never assigns reaches the illegal-state report.
     */
    @JvmField
    var label: Int = 0

    /**
     * Chooses the branch in both create and invokeSuspend and is fixed at construction. The
     * constructors for the mutex, upstream-flow and collector cases hard-code 0, 6 and 9; the
     * others take it as a parameter.
     */
    @JvmField
    val kind: Int

    /**
     * For kinds 1 to 3 this is a captured input. For kinds 4, 5 and 10, create fills it with the
     * invoke argument. Several branches then reuse it to keep a held mutex, holder, state holder,
     * collector, iterator or continuation across a suspension, and they null it when it is no
     * longer needed.
     */
    @JvmField
    var first: Any? = null

    /**
     * Captured input for kinds 1 to 5 and 10. For kinds 6 to 9, create stores the invoke argument
     * here, used as a collector or a scope. Branches overwrite it to keep locals such as the
     * action, a job or a state holder across a suspension.
     */
    @JvmField
    var second: Any? = null

    /**
     * Read-only after construction, so it keeps one input for the whole run. Depending on kind,
     * that input is the action, updater, atomic counter, tracker, export request, uri, upstream
     * flow, paging snapshot, collector or pending continuation.
     */
    @JvmField
    val third: Any?

    @JvmField
    var fourth: Any? = null

    /**
     * Used by kinds 1, 2 and 3, whose four inputs are all known up front, so create rebuilds them
     * without taking the invoke argument.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: Continuation<Any?>?,
        kind: Int
    ) : super(2, completion) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Used by kinds 4, 5 and 10. Here first stays null until create assigns the invoke argument to
     * it.
     */
    constructor(
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: Continuation<Any?>?,
        kind: Int
    ) : super(2, completion) {
        this.kind = kind
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Kind 9. The function is stored as a SuspendLambda, so passing any other Function2
     * implementation fails here with a ClassCastException.
     */
    constructor(
        collector: FlowCollector<Any?>,
        function: Function2<Any?, Any?, Any?>,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        this.kind = 9
        this.third = collector
        this.fourth = function as SuspendLambda
    }

    /**
     * Kind 6. The upstream flow and operation stay fixed, while the collector arrives later
     * through create into second.
     */
    constructor(
        upstream: Flow<Any?>,
        operation: Operation,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        this.kind = 6
        this.third = upstream
        this.fourth = operation
    }

    /**
     * Shared by kinds 7 and 8, which need only the paging snapshot; the invoke argument lands in
     * second.
     */
    constructor(
        snapshot: PageFetcherSnapshot,
        completion: Continuation<Any?>?,
        kind: Int
    ) : super(2, completion) {
        this.kind = kind
        this.third = snapshot
    }

    /**
     * Kind 0. The mutex goes into fourth and the action into third, the reverse of parameter
     * order. create reads them back the same way, and invokeSuspend expects exactly this layout.
     */
    constructor(
        mutex: MutexImpl,
        action: Action,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        this.kind = 0
        this.fourth = mutex
        this.third = action
    }

    /**
     * Builds a fresh instance with the same captured inputs and the given completion, so each
     * invoke starts at label 0 without touching this instance. The value is dropped for kinds 0 to
     * 3 and stored in first or second otherwise. Any kind outside 0 to 9 goes to the last branch
     * and is rebuilt as kind 10.
     */
    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        when (kind) {
            0 -> return u6e6u6d7u6d8(fourth as MutexImpl, third as Action, completion)
            1 -> return u6e6u6d7u6d8(
                first as ListenableWorker,
                second as WorkSpec,
                third as ForegroundUpdater,
                fourth as Context,
                completion,
                1
            )
            2 -> return u6e6u6d7u6d8(
                first as ConstraintsTracker,
                second as WorkSpec,
                third as AtomicInteger,
                fourth as SettableFuture<*>,
                completion,
                2
            )
            3 -> return u6e6u6d7u6d8(
                first as ConstraintTrackingWorker,
                second as ListenableWorker,
                third as ConstraintsTracker,
                fourth as WorkSpec,
                completion,
                3
            )
            4 -> {
                val task = u6e6u6d7u6d8(
                    second as Context,
                    third as ExportRequest,
                    fourth as PluginExportDialog,
                    completion,
                    4
                )
                task.first = value
                return task
            }
            5 -> {
                val task = u6e6u6d7u6d8(
                    second as RecordActivity,
                    third as Uri,
                    fourth as ResultCallback,
                    completion,
                    5
                )
                task.first = value
                return task
            }
            6 -> {
                // For the flow case the invoke argument is the downstream collector, which the
                // body reads from second on its first step.
                val task = u6e6u6d7u6d8(third as Flow<Any?>, fourth as Operation, completion)
                task.second = value
                return task
            }
            7 -> {
                val task = u6e6u6d7u6d8(third as PageFetcherSnapshot, completion, 7)
                task.second = value
                return task
            }
            8 -> {
                val task = u6e6u6d7u6d8(third as PageFetcherSnapshot, completion, 8)
                task.second = value
                return task
            }
            9 -> {
                val task = u6e6u6d7u6d8(
                    third as FlowCollector<Any?>,
                    (fourth as SuspendLambda) as Function2<Any?, Any?, Any?>,
                    completion
                )
                task.second = value
                return task
            }
            else -> {
                val task = u6e6u6d7u6d8(
                    second as RoomDatabase,
                    third as CancellableContinuation<Any?>,
                    fourth as SuspendBlock,
                    completion,
                    10
                )
                task.first = value
                return task
            }
        }
    }

    /**
     * p2 must be the completion continuation. The call starts the new instance's body with Unit as
     * the initial result, so that body runs at label 0.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<Any?>) as u6e6u6d7u6d8).invokeSuspend(Unit.INSTANCE)
    }

    /**
     * Each branch returns COROUTINE_SUSPENDED when a callee suspends. On resume the caller passes
     * that callee's result back in, and the branch checks it with throwOnFailure before
     * continuing.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val unit = Unit.INSTANCE
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (kind) {
            // Locks the mutex, runs the action inside coroutineScope, then unlocks. Label 1 means
            // waiting for the lock; label 2 means the lock is held and the block was running.
            0 -> {
                val held: Mutex
                // Resumed after the block: the lock is already held, so a failed result must
                // release it before rethrowing, or the mutex would stay locked.
                if (label == 2) {
                    held = first as Mutex
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        held.unlock(null)
                        throw e
                    }
                } else {
                    val action: Action
                    if (label == 0) {
                        ResultChecks.throwOnFailure(result)
                        val mutex = fourth as MutexImpl
                        action = third as Action
                        // Saved so that a resume at label 1 can restore the mutex and action after
                        // the lock call suspends.
                        first = mutex
                        second = action
                        label = 1
                        if (mutex.lock(this) === suspended) {
                            return suspended
                        }
                        held = mutex
                    } else if (label == 1) {
                        action = second as Action
                        held = first as Mutex
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        val block = SuspendBlock(action, null, 3)
                        // From here the lock is held. second is cleared because the action has
                        // moved into the block, and label 2 tells a later resume that unlocking is
                        // required.
                        first = held
                        second = null
                        label = 2
                        if (Builders.coroutineScope(block, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        // An exception thrown while starting the scoped block must also release
                        // the lock, since nothing else would.
                        held.unlock(null)
                        throw e
                    }
                }
                // Reached either when the block finished without suspending or after a successful
                // label 2 resume, so the mutex is released exactly once on the normal path.
                held.unlock(null)
                return unit
            }
            // Fetches the worker's foreground info, applies it on the updater's serial executor,
            // and returns the awaited result of that work. Label 1 resumes with the info; label 2
            // resumes with the final await's result, which is returned unchanged.
            1 -> {
                val spec = second as WorkSpec
                val worker = first as ListenableWorker
                val info: Any?
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            ResultChecks.throwOnFailure(result)
                            return result
                        }
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    info = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val infoFuture: ListenableFuture<*> = worker.getForegroundInfoAsync()
                    label = 1
                    // The worker is passed along with the future. If the await suspends, the info
                    // arrives later through the label 1 branch.
                    info = FutureAwait.await(infoFuture, worker, this)
                    if (info === suspended) {
                        return suspended
                    }
                }
                val foregroundInfo = info as ForegroundInfo?
                if (foregroundInfo == null) {
                    Errors.illegalState(
                        Messages.concat(
                            StringBuilder("Worker was marked important ("),
                            spec.workerClassName,
                            ") but did not provide ForegroundInfo"
                        )
                    )
                    return null
                }
                WorkForegroundRunnable.FLAG
                Logger.get().javaClass
                val updater = third as ForegroundUpdater
                val context = fourth as Context
                val uuid: UUID = worker.params.id
                // The update carries the worker's id from its params, so the foreground change
                // targets that specific work.
                val executor = updater.taskExecutor.serialExecutor as SerialExecutor
                val update = ForegroundUpdate(updater, uuid, foregroundInfo, context)
                val future: ListenableFuture<*> = Helpers.futureOf(
                    androidx.fragment.app.u6e5u6e1u6ecu6e5(executor, 12, update)
                )
                // Label is set before awaiting. If the await suspends, the label 2 branch returns
                // the resumed value; otherwise the value comes back directly from here.
                label = 2
                return Awaits.await(future, this)
            }
            // Waits until the tracker reports a constraint change for the spec, stores the
            // reported number in the AtomicInteger, then cancels the settable future with
            // interruption allowed.
            2 -> {
                val value: Any?
                if (label != 0) {
                    if (label != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    value = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val tracker = first as ConstraintsTracker
                    val spec = second as WorkSpec
                    label = 1
                    value = ConstraintWaits.awaitChange(tracker, spec, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // The awaited value must be a Number. For example, a result of 3 sets the counter
                // to 3 before the future is cancelled.
                val intValue = (value as Number).toInt()
                (third as AtomicInteger).set(intValue)
                (fourth as SettableFuture<*>).cancel(true)
                return unit
            }
            // Hands the whole job to a static helper on ConstraintTrackingWorker, with this as
            // continuation. Its return value, suspended or final, is passed straight back, and a
            // label 1 resume returns the resumed result.
            3 -> {
                val value: Any?
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                        value = result
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val worker = first as ConstraintTrackingWorker
                    val delegate = second as ListenableWorker
                    val tracker = third as ConstraintsTracker
                    val spec = fourth as WorkSpec
                    label = 1
                    value = ConstraintTrackingWorker.`ۥۡ۬ۥ`(worker, delegate, tracker, spec, this)
                }
                return value
            }
            // Exports a plugin on the IO dispatcher. On success it sends a bundle with the apk
            // path, signed flag and warning under the key export_plugin_result. On failure it
            // shows a toast built from the error message.
            4 -> {
                val dialog = fourth as PluginExportDialog
                val outcome: Any?
                if (label != 0) {
                    if (label != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume, a failure is captured as a ResultFailure instead of being thrown,
                    // so it reaches the same error-handling path as a synchronous failure.
                    outcome = try {
                        ResultChecks.throwOnFailure(result)
                        result as ExportResult
                    } catch (e: Throwable) {
                        ResultFailure(e)
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val context = second as Context
                    val request = third as ExportRequest
                    outcome = try {
                        // requireNonNull throws if the context is null, and the surrounding try
                        // turns that into a ResultFailure too.
                        val exporter = PluginExporter(Objects.requireNonNull(context))
                        // first held the invoke argument. It is dropped before suspending because
                        // nothing after this point reads it.
                        first = null
                        label = 1
                        val defaultScheduler: DefaultScheduler = Dispatchers.DEFAULT
                        // ExportTask runs the request through the exporter on the IO dispatcher.
                        // If that suspends, the result comes back through the label 1 branch.
                        val exported = Builders.withContext(
                            IoDispatcher.INSTANCE,
                            ExportTask(request, exporter, null),
                            this
                        )
                        if (exported === suspended) {
                            return suspended
                        }
                        exported as ExportResult
                    } catch (e: Throwable) {
                        ResultFailure(e)
                    }
                }
                // Success path: only a real ExportResult reaches the bundle-building code.
                if (outcome !is ResultFailure) {
                    val pairs = arrayOfNulls<Pair<String, Any?>>(3)
                    val exportResult = outcome as ExportResult
                    val manager = dialog.`ۦۖۚ`()
                    val absolutePath = exportResult.apkFile.absolutePath
                    pairs[0] = Pair("export_plugin_apk_path", absolutePath)
                    val signed = exportResult.signed
                    pairs[1] = Pair("export_plugin_apk_signed", signed)
                    val warning = exportResult.warning
                    pairs[2] = Pair("export_plugin_apk_warning", warning)
                    val bundle: Bundle = com.bumptech.glide.u6e5u6e1u6ecu6e5.`ۦۖ۫`(pairs)
                    // The listener stored under the result key gets the bundle directly when
                    // present and its state check against STARTED passes. Otherwise the bundle is
                    // put into a second map under the same key.
                    val listener = manager.`ۦۖۚ`.get("export_plugin_result") as androidx.fragment.app.u6e6u6d8u6dc?
                    if (listener != null &&
                        (listener.`ۦۖ۫` as u6e6u6d7u6e1).`ۥۡ۬ۥ`.`ۦۖ۫`(u6e6u6d6u6d8.STARTED)
                    ) {
                        listener.`ۦۖۨ`.`ۦۖ۫`(bundle)
                    } else {
                        manager.`ۦۖۥ`.put("export_plugin_result", bundle)
                    }
                    if (androidx.fragment.app.u6e6u6d8u6e1.`ۦۗ۟`(2)) {
                        Objects.toString(bundle)
                    }
                    dialog.`ۦۘۘ`()
                }
                // Both the synchronous and the resumed failure reach here as a ResultFailure. When
                // the error has no message, the common failure string fills the placeholder
                // instead.
                val error = Result.exceptionOrNull(outcome)
                if (error != null) {
                    dialog.`ۦۙۦ`(false)
                    val activity = dialog.`ۦۘ۫`()
                    val message = error.message
                    Toasts.show(
                        activity,
                        dialog.`ۦۖۙ`(
                            R.string.plugin_export_failed,
                            message ?: dialog.`ۦۖۘ`(R.string.common_failed)
                        )
                    )
                }
                return unit
            }
            // Writes the current record list as text lines to the chosen uri. It then switches to
            // the main dispatcher to report whether writing succeeded to the callback. A label 1
            // resume just returns Unit.
            5 -> {
                val activity = second as RecordActivity
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                        return unit
                    }
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(result)
                val uri = third as Uri
                val outcome: Any? = try {
                    val descriptor: ParcelFileDescriptor? =
                        activity.contentResolver.openFileDescriptor(uri, "rwt")
                    if (descriptor != null) {
                        try {
                            val records: List<*>
                            // Both branches filter the same item list with the same flags. They
                            // differ only in the selector number given to MatchLambda, 18 or 19,
                            // along with the keyword.
                            if (activity.filterMode) {
                                val viewModel: RecordViewModel = activity.viewModel
                                val keyword = activity.keyword
                                records = Helpers.filterList(
                                    viewModel.recordList.items,
                                    true,
                                    false,
                                    MatchLambda(keyword, 18)
                                ) as List<*>
                            } else {
                                val viewModel: RecordViewModel = activity.viewModel
                                val keyword = activity.keyword
                                records = Helpers.filterList(
                                    viewModel.recordList.items,
                                    true,
                                    false,
                                    MatchLambda(keyword, 19)
                                ) as List<*>
                            }
                            val stream = FileOutputStream(descriptor.fileDescriptor)
                            val charset: Charset = Charsets.CHARSET
                            val streamWriter = OutputStreamWriter(stream, charset)
                            // Characters are buffered up to 8192 before reaching the descriptor's
                            // stream.
                            val writer = BufferedWriter(streamWriter, 8192)
                            try {
                                for (line in records as List<String>) {
                                    writer.append(Lines.format(Strings.replace(false, line, "\\u003e", "> ")))
                                        .append('\n')
                                }
                            } catch (e: Throwable) {
                                // On a write error the writer is passed to a helper together with
                                // the error, then the error is rethrown. The outer catch does the
                                // same with the descriptor.
                                com.bumptech.glide.u6e6u6d6u6ec.`ۦۖ۠`(writer, e)
                                throw e
                            }
                            // The writer closes first, which flushes its buffer, and only then
                            // does the descriptor close, so buffered lines reach the file.
                            writer.close()
                        } catch (e: Throwable) {
                            com.bumptech.glide.u6e6u6d6u6ec.`ۦۖ۠`(descriptor, e)
                            throw e
                        }
                        descriptor.close()
                    }
                    true
                } catch (e: Throwable) {
                    ResultFailure(e)
                }
                // Any failure, including a failure to open the uri, becomes false. A normal run
                // yields true.
                val succeeded = (if (outcome is ResultFailure) false else outcome) as Boolean
                val defaultScheduler: DefaultScheduler = Dispatchers.DEFAULT
                val mainDispatcher: MainCoroutineDispatcher = MainDispatcherLoader.DISPATCHER
                // The completion task runs on the main dispatcher with the callback, the success
                // flag and the activity. first is cleared before suspending because it is no
                // longer needed.
                val task = ExportDoneTask(fourth as ResultCallback, succeeded, activity, null, 0)
                first = null
                label = 1
                if (Builders.withContext(mainDispatcher, task, this) === suspended) {
                    return suspended
                }
                return unit
            }
            // Emits null downstream first. It then collects the upstream flow through a FlowStep
            // that shares a fresh holder, the operation and the collector. Label 1 waits on the
            // initial emit; label 2 waits on the whole collection.
            6 -> {
                val previous: kotlin.jvm.internal.u6e6u6d7u6e8<Any?>
                val collector: FlowCollector<Any?>
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            ResultChecks.throwOnFailure(result)
                            return unit
                        }
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    previous = first as kotlin.jvm.internal.u6e6u6d7u6e8<Any?>
                    collector = second as FlowCollector<Any?>
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    collector = second as FlowCollector<Any?>
                    previous = kotlin.jvm.internal.u6e6u6d7u6e8()
                    // The holder's field starts as null, matching the null value emitted just
                    // below.
                    previous.`ۦۖۤ` = null
                    second = collector
                    first = previous
                    label = 1
                    // Holder and collector are kept in first and second, so a resume at label 1
                    // can rebuild the step.
                    if (collector.emit(null, this) === suspended) {
                        return suspended
                    }
                }
                val upstream = third as Flow<Any?>
                val step = FlowStep(previous, fourth as Operation, collector)
                // Spill slots are cleared before the final collect, because a label 2 resume only
                // returns Unit.
                second = null
                first = null
                label = 2
                if (upstream.collect(step, this) !== suspended) {
                    return unit
                }
                return suspended
            }
            // Starts the paging event stream. It allows only one collection, launches three child
            // coroutines, with the last two sharing a channel, and loads the initial page. It then
            // reads the refresh load state under the state holder's lock and starts hint
            // collection unless that state is an error.
            7 -> {
                val snapshot = third as PageFetcherSnapshot
                val lock: MutexImpl
                val holder: StateHolder
                val scope: ProducerScope
                if (label == 1) {
                    // This resume point always ends in an exception.
                    val lockedHolder = (fourth as MutexImpl as Any) as StateHolder
                    if ((first as StateHolder?) != null) {
                        Checks.unreachable()
                        return null
                    }
                    second as ProducerScope
                    ResultChecks.throwOnFailure(result)
                    try {
                        lockedHolder.state.update(null)
                    } catch (e: Throwable) {
                        throw NullPointerException()
                    }
                    throw NullPointerException()
                }
                if (label == 3) {
                    lock = fourth as MutexImpl
                    holder = first as StateHolder
                    scope = second as ProducerScope
                    ResultChecks.throwOnFailure(result)
                } else {
                    val currentScope: ProducerScope
                    if (label == 0) {
                        ResultChecks.throwOnFailure(result)
                        currentScope = second as ProducerScope
                        // The flag flips from false to true only for the first collector. Any
                        // later attempt fails with the cachedIn hint message.
                        if (!snapshot.collected.compareAndSet(false, true)) {
                            Errors.illegalState(
                                "Attempt to collect twice from pageEventFlow, which is an illegal operation. Did you forget to call Flow<PagingData<*>>.cachedIn(coroutineScope)?"
                            )
                            return null
                        }
                        Builders.launch(currentScope, null, 0, SuspendBlock(snapshot, currentScope, null, 17), 3)
                        val channel: Channel<Any?> = Helpers.newChannel(0, 0, 6)
                        Builders.launch(currentScope, null, 0, SuspendBlock(snapshot, channel, null, 18), 3)
                        Builders.launch(currentScope, null, 0, SuspendAction(channel, snapshot, null, 20), 3)
                        second = currentScope
                        // Only the scope is needed after the initial load, so the other slots are
                        // nulled before suspending at label 2.
                        first = null
                        fourth = null
                        label = 2
                        if (snapshot.loadInitial(this) === suspended) {
                            return suspended
                        }
                    } else if (label == 2) {
                        currentScope = second as ProducerScope
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // After the initial load, the holder and its lock are saved together with the
                    // scope, so a label 3 resume after waiting for the lock can continue.
                    holder = snapshot.stateHolder
                    lock = holder.lock
                    second = currentScope
                    first = holder
                    fourth = lock
                    label = 3
                    if (lock.lock(this) === suspended) {
                        return suspended
                    }
                    scope = currentScope
                }
                val locked: Mutex = lock
                // The finally releases the lock even when reading the refresh state throws.
                val refreshState: LoadState = try {
                    holder.state.sourceLoadStates.get(LoadType.REFRESH)
                } finally {
                    locked.unlock(null)
                }
                // For example, a REFRESH state that is an ErrorLoadState skips hint collection,
                // and the branch simply returns Unit.
                if (refreshState !is ErrorLoadState) {
                    PageFetcherSnapshot.startHintCollection(snapshot, scope)
                }
                return unit
            }
            // Takes a snapshot of the source load states while holding the state holder's lock,
            // then emits it as a LoadStateUpdate to the collector. Label 1 waits on the lock;
            // label 2 waits on the emit.
            8 -> {
                val collector: FlowCollector<Any?>
                val lock: MutexImpl
                val holder: StateHolder
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            ResultChecks.throwOnFailure(result)
                            return unit
                        }
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    collector = first as FlowCollector<Any?>
                    lock = fourth as MutexImpl
                    holder = second as StateHolder
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    collector = second as FlowCollector<Any?>
                    holder = (third as PageFetcherSnapshot).stateHolder
                    lock = holder.lock
                    // Holder, lock and collector are saved in the spill slots, so a resume after
                    // waiting for the lock can restore them.
                    second = holder
                    fourth = lock
                    first = collector
                    label = 1
                    if (lock.lock(this) === suspended) {
                        return suspended
                    }
                }
                // Only the snapshot call runs under the lock. It is released in finally before the
                // emit, so a slow collector never holds it.
                val states: LoadStates = try {
                    holder.state.sourceLoadStates.snapshot()
                } finally {
                    lock.unlock(null)
                }
                val update = LoadStateUpdate(states, null)
                // Slots are cleared before the emit because a label 2 resume needs nothing but the
                // result check.
                second = null
                fourth = null
                first = null
                label = 2
                if (collector.emit(update, this) !== suspended) {
                    return unit
                }
                return suspended
            }
            // Runs the producer function in a job that feeds a new channel, then forwards each
            // received item to the collector. Label 1 waits on hasNext and label 2 waits on emit.
            9 -> {
                var iterator: ChannelIterator<Any?>
                var job: Job
                var hasNext: Any?
                if (label == 1) {
                    iterator = first as ChannelIterator<Any?>
                    job = second as Job
                    ResultChecks.throwOnFailure(result)
                    hasNext = result
                } else {
                    if (label == 0) {
                        ResultChecks.throwOnFailure(result)
                        val scope = second as CoroutineScope
                        val channel: Channel<Any?> = Helpers.newChannel(0, 0, 6)
                        // The job is launched in the scope taken from second, and it receives the
                        // channel together with the stored producer function.
                        job = Builders.launch(
                            scope,
                            null,
                            0,
                            SuspendBlock(channel, (fourth as SuspendLambda) as Function2<Any?, Any?, Any?>, null),
                            3
                        )
                        iterator = ChannelIterator(channel)
                    } else if (label == 2) {
                        iterator = first as ChannelIterator<Any?>
                        job = second as Job
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Reached at the start and after an emit resumes at label 2. Either way it
                    // asks the iterator for the next item with label 1.
                    second = job
                    first = iterator
                    label = 1
                    hasNext = iterator.hasNext(this)
                    if (hasNext === suspended) {
                        return suspended
                    }
                }
                while (true) {
                    // For example, a channel that yields a and b and then closes goes: hasNext
                    // true, emit a, hasNext true, emit b, hasNext false. The job is then cancelled
                    // with no cause and the branch returns Unit.
                    if (!(hasNext as Boolean)) {
                        job.cancel(null)
                        return unit
                    }
                    val item = iterator.next()
                    val collector = third as FlowCollector<Any?>
                    second = job
                    first = iterator
                    label = 2
                    // Job and iterator are saved before every emit, so a label 2 resume can
                    // continue the loop.
                    if (collector.emit(item, this) === suspended) {
                        return suspended
                    }
                    second = job
                    first = iterator
                    label = 1
                    hasNext = iterator.hasNext(this)
                    if (hasNext === suspended) {
                        return suspended
                    }
                }
            }
            else -> {
                // Runs the stored block in a context built from the scope's dispatcher, a
                // TransactionElement and a ThreadLocalElement for the database's transactionId. It
                // then resumes the pending continuation with the block's result.
                val continuation: Continuation<Any?>
                val value: Any?
                if (label != 0) {
                    if (label != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    continuation = first as Continuation<Any?>
                    ResultChecks.throwOnFailure(result)
                    value = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val element: ContextElement =
                        (first as CoroutineScope).coroutineContext.get(ContinuationInterceptor.KEY)!!
                    // The interceptor must also be a CoroutineDispatcher, or this cast fails
                    // before any transaction context is built.
                    val dispatcher = element as CoroutineDispatcher
                    val database = second as RoomDatabase
                    val transaction = TransactionElement(dispatcher)
                    val baseContext: CoroutineContext =
                        com.bumptech.glide.u6e5u6e1u6ecu6e5.`ۦۖۖ`(dispatcher as ContextPart, transaction)
                    val local: ThreadLocal<*> = database.transactionId
                    val transactionContext: CoroutineContext =
                        baseContext.plus(ThreadLocalElement(baseContext, local))
                    continuation = third as CancellableContinuation<Any?>
                    val block = fourth as SuspendBlock
                    first = continuation
                    label = 1
                    // The pending continuation is kept in first, so a label 1 resume can still
                    // deliver the result to it.
                    value = Builders.withContext(transactionContext, block, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // Reached once on either path. If the block failed, throwOnFailure throws first,
                // so the continuation is not resumed here.
                continuation.resumeWith(value)
                return unit
            }
        }
    }
}
