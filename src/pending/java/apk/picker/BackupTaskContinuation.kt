/*
 * Runs twelve coroutine bodies through one SuspendLambda class: kinds 0 to 10 each have their own
 * branch, and any other kind falls to a last branch that create rebuilds as kind 11. Each
 * constructor fixes kind and stores the receiver in data. create copies the lambda onto a new
 * completion, and invoke casts its two arguments, calls create, and starts the copy's
 * invokeSuspend. invokeSuspend switches on kind and then on label, which records where to continue
 * after a suspension. The bodies cover flow collection, a shared paging pipeline, backup and
 * restore listing, database and settings work, and a startup check that logs failures.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package apk.picker

import app.collect.ShareSettings
import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.work.impl.workers.ConstraintTrackingWorker
import bb.BackupSettingsTask
import app.batch.BackupBlock
import app.batch.BackupSettingsViewModel
import app.batch.BackupViewModel
import c0.BackupFileComparator
import app.paging.RecordDetailClick
import clicks.DexBrowserClick
import com.thegrizzlylabs.sardineandroid.model.Allprop
import com.thegrizzlylabs.sardineandroid.model.Propfind
import app.callbacks.MappedFlow
import app.callbacks.ReduceBlock
import app.fileio.DexBrowserViewModel
import h3.StackTraces
import app.pkg.FileUtils
import app.hook.HookModeRegistry
import app.util2.DbStatement
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import l4.FileAccessor
import ma.Builders
import apk.picker.CoroutineBlock
import ma.CoroutineScope
import app.bridge.BackupPlugin
import me.galriZo.core.base.BaseActivity
import me.galriZo.feature.dexbrowser.ui.DexBrowserActivity
import me.galriZo.feature.record.ui.RecordActivity
import me.galriZo.feature.record.ui.RecordDetailActivity
import app.config3.AppConfig
import app.config3.ExtensionConfigEntity
import app.async.Channels
import app.async.PathBuilder
import pa.CompletionFlow
import pa.Flow
import pa.HookState
import pa.HookStateHolder
import pa.ScopedBlock
import pa.SharedFlowView
import pa.SharedFlows
import pa.StartPolicies
import qa.NoOpCollector
import threadlocal.MainDispatcherHolder
import s1.CompletionBlock
import app.data.types.ContinuationHolder
import s1.FlowTransform
import s1.LaunchMode
import s1.PagingFlowSource
import s1.SimpleFlows
import s1.StartBlock
import t6.DbRunner
import ta.IoScheduler
import app.ui.support.RecordDetailLoader
import tc.RecordState
import tc.RecordViewModel
import app.packages.ViewModelOwner
import restore.RestoreCloudItem
import restore.RestoreFragment
import restore.RestoreItem
import x1.FlowEnd
import app.privilege.PrivilegeMode
import app.bridge.ActionRegistry
import id.ActivityHolder
import z0.DocumentFile
import java.util.Arrays
import java.util.Date
import java.util.Locale

/**
 * Several suspend lambda bodies in one class; [kind] selects the body that runs.
 */
class BackupTaskContinuation : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Chooses the body in create, invoke and invokeSuspend. It is fixed when the object is built,
     * and create passes it on unchanged to the copy.
     */
    @JvmField
    val kind: Int

    /**
     * Receiver of the running body, cast to the kind's expected type on every use. For kind 6 it
     * is filled from create's value argument and cleared to null before the emit.
     */
    @JvmField
    var data: Any? = null

    /** State of the coroutine; for kind 8 it holds the action to run instead. */
    @JvmField
    var label: Int = 0

    /**
     * For kind 8 the label doubles as the action selector (0 to 3), set once here and never
     * advanced, so the body runs to completion without suspending.
     */
    constructor(i: Int, owner: ViewModelOwner, continuation: Continuation<Any?>?) : super(2, continuation) {
        kind = 8
        label = i
        // Every kind 8 action reads the view models it needs through this owner's source, flow and
        // settings holders.
        data = owner
    }

    /**
     * Here the int is the arity passed to the base class, not a kind; kind is fixed to 6.
     */
    constructor(i: Int, continuation: Continuation<Any?>?) : super(i, continuation) {
        // data stays null here; create fills it in when it builds the runnable copy.
        kind = 6
    }

    /**
     * The arity is always 2 here. create later casts obj to the type the kind expects, so an obj
     * of the wrong type fails with ClassCastException when create runs, not at construction.
     */
    constructor(i: Int, obj: Any?, continuation: Continuation<Any?>?) : super(2, continuation) {
        kind = i
        data = obj
    }

    /**
     * A new instance is built for each start, so label begins at 0 for every kind except 8, which
     * copies its action selector. The running copy's state never mixes with this instance's state.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val created = when (kind) {
            0 -> BackupTaskContinuation(0, data as CoroutineBlock, continuation)
            1 -> BackupTaskContinuation(1, data as DexBrowserActivity, continuation)
            2 -> BackupTaskContinuation(2, data as ConstraintTrackingWorker, continuation)
            3 -> BackupTaskContinuation(3, data as HookState, continuation)
            4 -> BackupTaskContinuation(4, data as RecordActivity, continuation)
            5 -> BackupTaskContinuation(5, data as RecordDetailActivity, continuation)
            6 -> {
                // Kind 6 is rebuilt with arity 2 and takes the receiver from the value argument
                // instead of the stored data.
                val lambda = BackupTaskContinuation(2, continuation)
                lambda.data = value
                lambda
            }
            7 -> BackupTaskContinuation(7, data as RecordViewModel, continuation)
            // The current label is forwarded so the new instance runs the same action.
            8 -> BackupTaskContinuation(label, data as ViewModelOwner, continuation)
            9 -> BackupTaskContinuation(9, data as RestoreFragment, continuation)
            10 -> BackupTaskContinuation(10, data as ActionRegistry, continuation)
            else -> BackupTaskContinuation(11, data as BaseActivity, continuation)
        }
        return created as Continuation<Unit>
    }

    /**
     * p1 is the receiver (a CoroutineScope, or a HookStateHolder for kind 6) and p2 is the
     * completion. Only the copy made by create runs; this instance's own label and data are never
     * changed here.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            1 -> {
                (create(p1 as CoroutineScope, p2 as Continuation<*>) as
                        BackupTaskContinuation).invokeSuspend(Result.success(Unit))
                // For kinds 1 and 5 the collect never completes normally, so the result is always
                // reported as suspended.
                COROUTINE_SUSPENDED
            }
            5 -> {
                (create(p1 as CoroutineScope, p2 as Continuation<*>) as
                        BackupTaskContinuation).invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
            // Kind 6 is the only kind whose first argument is a HookStateHolder; create stores
            // that argument as the copy's data.
            6 -> (create(p1 as HookStateHolder, p2 as Continuation<*>) as
                    BackupTaskContinuation).invokeSuspend(Result.success(Unit))
            8 -> {
                val continuation = create(p1 as CoroutineScope, p2 as Continuation<*>) as BackupTaskContinuation
                val unit = Unit
                continuation.invokeSuspend(Result.success(unit))
                // Kind 8 returns Unit directly because its body never suspends.
                unit
            }
            else -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as
                    BackupTaskContinuation).invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * result holds the outcome of the previous suspension. getOrThrow rethrows a failure that
     * arrived while suspended, so a failed step ends the body with that exception. Returning
     * COROUTINE_SUSPENDED means the body will be resumed here later with label already moved on.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED
        val unit = Unit
        when (kind) {
            0 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val block = data as CoroutineBlock
                        label = 1
                        // The block's return value is passed back as is, so a suspension inside
                        // run also suspends this coroutine. When it resumes at label 1, the
                        // resumed value becomes the result.
                        return block.run(this)
                    }
                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
            }
            1 -> {
                val activity = data as DexBrowserActivity
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The collector is built from the activity, so each value from the browser
                        // state flow goes to code bound to that activity.
                        val browserState = (activity.viewModel.value as DexBrowserViewModel).browserState
                        val dexBrowserClick = DexBrowserClick(0, activity)
                        label = 1
                        browserState.flow.collect(dexBrowserClick, this)
                        // The collect call's result is ignored and suspension is always reported;
                        // resuming at label 1 is treated as unreachable.
                        return coroutine_suspended
                    }
                    1 -> {
                        result.getOrThrow()
                        FlowEnd.unreachable()
                    }
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                return null
            }
            2 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val worker = data as ConstraintTrackingWorker
                        label = 1
                        // label is set to 1 before the call, so a later resume returns the value
                        // delivered then. An immediate value is returned as the result at once.
                        val work = ConstraintTrackingWorker.`ۦۖۢ`(worker, this)
                        return if (work === coroutine_suspended) coroutine_suspended else work
                    }
                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
            }
            3 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val flow = data as HookState
                        label = 1
                        // Label 0 falls through to return Unit when collect completes without
                        // suspending. A suspended collect ends at label 1, which also returns
                        // Unit.
                        val collect = flow.collect(NoOpCollector.INSTANCE, this)
                        if (collect === coroutine_suspended) return coroutine_suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                return unit
            }
            4 -> {
                // Builds a paged, shared flow of records for the trimmed search path and collects
                // it into the activity. The body finishes only when that collection ends.
                val activity = data as RecordActivity
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val recordViewModel = activity.getViewModel()
                        val name = activity.name
                        val flag = activity.flag
                        val loader = recordViewModel.loader.value as RecordDetailLoader
                        // Leading and trailing whitespace is ignored, e.g. "  foo " becomes "foo".
                        // A path of only spaces becomes the empty query.
                        val query = loader.path.trim()
                        val json = Json.Default
                        // The query is also stored JSON-escaped without surrounding quotes, so it
                        // can be matched against text stored in JSON form, e.g. a"b becomes a\"b.
                        val escaped = json.encodeToString(query).removePrefix("\"").removeSuffix("\"")
                        val locale = Locale.ROOT
                        // Locale.ROOT keeps lowercasing stable regardless of the device locale.
                        val lowerQuery = query.lowercase(locale)
                        val lowerEscaped = escaped.lowercase(locale)
                        val editor = recordViewModel.editor
                        // RecordState receives the query in four forms (raw, JSON-escaped, and
                        // lowercase versions of both), along with the view model, the activity's
                        // name and flag, and the loader.
                        val recordState = RecordState(
                            flag,
                            query,
                            recordViewModel,
                            name,
                            loader,
                            escaped,
                            lowerEscaped,
                            lowerQuery,
                        )
                        val sourceHolder = ContinuationHolder(recordState, null)
                        // The paging source combines the state holder with the view model's
                        // editor; its flow is the start of the chain built below.
                        val pagingSource = PagingFlowSource(sourceHolder, editor)
                        val scope = recordViewModel.viewModelScope
                        val scopedBlock = ScopedBlock(1, scope, null)
                        val pagingFlow = pagingSource.flow
                        // Each stage wraps the one before it, so values pass from the paging flow
                        // through the scoped block, the reduce block, the two MappedFlow layers,
                        // and the start and completion blocks, in that order.
                        val mappedFlow = SimpleFlows.wrap(FlowTransform(pagingFlow, scopedBlock, null, 1))
                        val reduceBlock = ReduceBlock(3, null, 1)
                        val reducedFlow = FlowTransform(mappedFlow, reduceBlock, null, 0)
                        val reducedMappedFlow = MappedFlow(reducedFlow)
                        val resultFlow = MappedFlow(5, reducedMappedFlow)
                        val startBlock = StartBlock(2, null)
                        val startedFlow = HookState(startBlock, resultFlow)
                        val completionBlock = CompletionBlock(3, null)
                        val completedFlow = CompletionFlow(startedFlow, completionBlock)
                        // one replayed value is taken out of the default buffer capacity
                        val capacity = Channels.DEFAULT_CAPACITY
                        // With a default capacity of 64 this gives 63 extra slots, so replay (1)
                        // plus extra buffer equals the default; a capacity below 1 still yields 0.
                        val extraCapacity = (if (1 < capacity) capacity else 1) - 1
                        val settings = ShareSettings(extraCapacity, 1, completedFlow, EmptyCoroutineContext)
                        // The replay count of 1 and the extra capacity from the settings size the
                        // buffer; its overflow handling also comes from the settings.
                        val sharedFlow = SharedFlows.create(1, settings.extraCapacity, settings.overflow)
                        val context = settings.context as CoroutineContext
                        val upstream = settings.upstream as Flow<*>
                        // Sharing starts lazily, so upstream collection begins only when the first
                        // subscriber arrives.
                        val started = StartPolicies.LAZILY
                        // fill the shared flow from upstream in the view model scope
                        Builders.launch(
                            scope,
                            context,
                            if (StartPolicies.EAGERLY == started) 1 else 4,
                            FlowTaskContinuation(upstream, sharedFlow, null, 7),
                        )
                        val sharedView = SharedFlowView(sharedFlow)
                        // The activity-bound collector reads through a read-only view of the
                        // shared flow, so it cannot emit into it.
                        val collector = FlowTaskContinuation(8, activity, null)
                        label = 1
                        // label is set first so that a resume after suspension lands in the label
                        // 1 branch, which returns Unit.
                        if (SharedFlows.collectWith(sharedView, collector, this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                return unit
            }
            5 -> {
                val activity = data as RecordDetailActivity
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val flow = (activity.viewModel.value as RecordViewModel).flow
                        val recordDetailClick = RecordDetailClick(2, activity)
                        label = 1
                        flow.collect(recordDetailClick, this)
                        return coroutine_suspended
                    }
                    1 -> {
                        result.getOrThrow()
                        FlowEnd.unreachable()
                    }
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                return null
            }
            6 -> {
                // Labels 0 and 1 both continue to the emit below; label 1 requires its resume
                // value to be a LaunchMode, and the cast fails on anything else.
                val t: HookStateHolder
                val initializeAction: LaunchMode?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        t = data as HookStateHolder
                        initializeAction = null
                    }
                    1 -> {
                        t = data as HookStateHolder
                        initializeAction = result.getOrThrow() as LaunchMode
                    }
                    // Label 2 is reached only by resuming after the emit below suspended; the body
                    // simply ends.
                    2 -> {
                        result.getOrThrow()
                        return unit
                    }
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                // Only an explicit initial-refresh launch mode emits true; a first run (label 0)
                // always emits false.
                val flag = initializeAction == LaunchMode.LAUNCH_INITIAL_REFRESH
                // The receiver is released before suspending so it is not held during emit.
                data = null
                label = 2
                // A non-suspending emit returns Unit at once; otherwise the resume at label 2
                // finishes the body.
                if (t.emit(flag, this) === coroutine_suspended) return coroutine_suspended
                return unit
            }
            7 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val store = (data as RecordViewModel).store
                        label = 1
                        // Runs DbStatement(28) against the store's database through DbRunner with
                        // flags false and true. The body returns Unit after it completes, now or
                        // on resume at label 1.
                        val restart = DbRunner.launchRestart(this, store.database, false, true, DbStatement(28))
                        if (restart === coroutine_suspended) return coroutine_suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                return unit
            }
            8 -> {
                // The action selector in label picks the work: 0 backs up checked apps, 1 selects
                // checked extensions, 2 launches kind 7 on the record view model, 3 launches a
                // settings task. Any other value does nothing, and every path returns Unit without
                // suspending.
                val backupViewModel = data as ViewModelOwner
                val source = backupViewModel.source
                // The result is checked once up front because no branch of kind 8 resumes after a
                // suspension.
                result.getOrThrow()
                when (label) {
                    0 -> {
                        // The plugin stored as the view model store's key supplies every app
                        // config; each item must be an AppConfig, or the cast fails.
                        val list = ((source.value as BackupViewModel).store.key as BackupPlugin).list()
                        val arrayList = ArrayList<AppConfig>()
                        for (item in list) {
                            val appConfig = item as AppConfig
                            // Only configs whose package name is in the checked set are backed up.
                            if (ViewModelOwner.isPackageChecked(backupViewModel).contains(appConfig.packageName)) {
                                arrayList.add(appConfig)
                            }
                        }
                        val backupViewModel2 = source.value as BackupViewModel
                        val configs = arrayList.toTypedArray()
                        // A copy of the array is passed so the launched backup does not share the
                        // array built here.
                        val copiedConfigs = Arrays.copyOf(configs, configs.size)
                        // The backup runs on IoScheduler in the backup view model's scope, so it
                        // is cancelled with that view model; this action returns before the backup
                        // finishes.
                        Builders.launchDefault(
                            backupViewModel2.viewModelScope,
                            IoScheduler.INSTANCE,
                            0,
                            BackupBlock(backupViewModel2, copiedConfigs, null, 0),
                            2,
                        )
                    }
                    1 -> {
                        val list2 = (source.value as BackupViewModel).extensions.list()
                        val arrayList2 = ArrayList<ExtensionConfigEntity>()
                        for (item in list2) {
                            val extensionConfigEntity = item as ExtensionConfigEntity
                            // Extensions are matched by id against the same checked set used for
                            // package names.
                            if (ViewModelOwner.isPackageChecked(backupViewModel).contains(extensionConfigEntity.id)) {
                                arrayList2.add(extensionConfigEntity)
                            }
                        }
                        val backupViewModel3 = source.value as BackupViewModel
                        val entities = arrayList2.toTypedArray()
                        // Nothing is launched here; the matching extensions, possibly none, are
                        // handed to selectItems as a copied array.
                        backupViewModel3.selectItems(Arrays.copyOf(entities, entities.size))
                    }
                    2 -> {
                        val recordViewModel = backupViewModel.flow.value as RecordViewModel
                        // Runs the kind 7 database body in the record view model's scope with a
                        // null context argument, so clearing that view model cancels it.
                        Builders.launchDefault(
                            recordViewModel.viewModelScope,
                            null,
                            0,
                            BackupTaskContinuation(7, recordViewModel, null),
                            3,
                        )
                    }
                    3 -> {
                        val settingsViewModel = backupViewModel.settings.value as BackupSettingsViewModel
                        // The settings task of kind 1 runs on IoScheduler in the settings view
                        // model's scope.
                        Builders.launchDefault(
                            settingsViewModel.viewModelScope,
                            IoScheduler.INSTANCE,
                            0,
                            BackupSettingsTask(1, settingsViewModel, null),
                            2,
                        )
                    }
                }
                return unit
            }
            9 -> {
                // Builds the list of restorable backups from either local storage or a remote
                // folder, then passes it to RestoreBlock on the main dispatcher.
                val fragment = data as RestoreFragment
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Any name other than exactly "RESTORE_LOCAL" takes the remote branch
                        // below.
                        val isLocal = fragment.name == "RESTORE_LOCAL"
                        var results: List<*> = emptyList<Any>()
                        if (isLocal) {
                            val context = fragment.context()
                            // The tree URI comes from the path of the current PrivilegeMode; each
                            // backup folder lookup starts from there.
                            val uri = Uri.parse(PrivilegeMode.current().path)
                            // walk down to the backup folder, creating missing folders on the way
                            val backupDir = runCatching {
                                var dir = DocumentFile.fromTreeUri(context, uri)
                                // The folder path is split on "/" and empty segments are skipped,
                                // so a leading, trailing or doubled slash adds no extra level.
                                val parts = "GalriZo/Backups".split("/")
                                for (i in parts.indices) {
                                    if (parts[i].isNotEmpty()) {
                                        // A null tree document or a failed createDirectory makes
                                        // this throw; runCatching turns that into a null backupDir
                                        // and the local list stays empty.
                                        val parent = dir!!
                                        val part = parts[i]
                                        // A listing failure counts as "not found", so the folder
                                        // is created instead of aborting the walk.
                                        var child: DocumentFile? = try {
                                            parent.listFiles().firstOrNull { it.name == part && it.isDirectory }
                                        } catch (e: Exception) {
                                            null
                                        }
                                        if (child == null) {
                                            child = parent.createDirectory(parts[i])
                                        }
                                        dir = child
                                    }
                                }
                                // This is the deepest folder reached, i.e. Backups inside GalriZo,
                                // created if it did not exist.
                                dir
                            }.getOrNull()
                            if (backupDir != null) {
                                val files = backupDir.listFiles()
                                val list2 = ArrayList<Any>()
                                results = list2
                                // Files are sorted with BackupFileComparator(14) before filtering,
                                // so the local list follows that comparator's order.
                                val comparator = BackupFileComparator(14)
                                for (documentFile in files.sortedWith(comparator)) {
                                    val fileName = documentFile.name
                                    // Only names ending in "shbackup" are listed; the suffix check
                                    // is case-sensitive.
                                    if (fileName != null && fileName.endsWith("shbackup", false)) {
                                        val fileUri = documentFile.uri
                                        val date = FileAccessor.formatTime(fragment.context(), documentFile.lastModified())
                                        // The value read for the "_size" column is divided by 1000
                                        // (not 1024). For example, 153600 gives 153.6, shown as
                                        // "153.6K".
                                        val size = com.bumptech.glide.u6e5u6e1u6ecu6e5.`ۦۖۗ`(
                                            documentFile.mContext,
                                            documentFile.mUri,
                                            "_size"
                                        ) / 1000.0f
                                        // The label is the formatted date, a comma, then the size
                                        // with one decimal, e.g. "<date>, 153.6K". String.format
                                        // uses the default locale, so the decimal separator
                                        // follows the device.
                                        list2.add(RestoreItem(fileName, fileUri, date + ", " + String.format("%.1f", size) + "K"))
                                    }
                                }
                            }
                        } else {
                            val list3 = ArrayList<Any>()
                            // Any Throwable while getting the client or listing the folder is
                            // swallowed, and results keeps its empty list, so the UI receives an
                            // empty list instead of an error.
                            try {
                                val client = com.bumptech.glide.u6e6u6d6u6e2.`ۦۖۘ`()
                                // A null client skips the request and results stays empty.
                                if (client != null) {
                                    // The URL is the current PrivilegeMode root followed by the
                                    // folder path, with a trailing slash. The listing asks for all
                                    // properties through a WebDAV PROPFIND body.
                                    val url = PrivilegeMode.current().root + "GalriZo/Backups/"
                                    val propfind = Propfind()
                                    propfind.setAllprop(Allprop())
                                    val resources = client.list(url, propfind)
                                    if (resources != null) {
                                        results = resources
                                    }
                                }
                            } catch (e: Throwable) {
                            }
                            // Remote entries are sorted with BackupFileComparator(13); each one
                            // must be a RemoteResource or the cast fails.
                            for (item in results.sortedWith(BackupFileComparator(13))) {
                                val resource = item as RemoteResource
                                val info = resource.info
                                // Entries that report a length of 0 are dropped, while entries
                                // with no length reported are still listed if their name ends in
                                // "shbackup".
                                val length = info.length as Long?
                                if ((length == null || length != 0L) && resource.name.endsWith("shbackup", false)) {
                                    val resourceName = resource.name
                                    // PathBuilder joins the root, the folder and the entry name
                                    // into the item's path, while the item's display name stays
                                    // the bare resource name.
                                    val path = PathBuilder.join(
                                        PrivilegeMode.current().root,
                                        "GalriZo/Backups/",
                                        resource.name
                                    )
                                    val modified = info.modified as Date?
                                    val datePart = if (modified != null) FileAccessor.formatTime(fragment.context(), modified.time) else ""
                                    val sizePart = if (length != null) String.format("%.1f", length / 1000.0f) + "K" else ""
                                    // The comma is added only when both parts exist. With only a
                                    // size the text is e.g. "12.5K", with only a date just the
                                    // date, and with neither an empty string.
                                    val description = if (datePart.isNotEmpty() && sizePart.isNotEmpty()) "$datePart, $sizePart" else datePart + sizePart
                                    list3.add(RestoreCloudItem(resourceName, path, description))
                                }
                            }
                            // Results are replaced by the mapped cloud items, so the main-thread
                            // block only sees RestoreCloudItem or RestoreItem entries.
                            results = list3
                        }
                        // The list is handed to the UI on the main dispatcher; the file and
                        // network work above runs on the caller's context.
                        val mainDispatcher = MainDispatcherHolder.dispatcher
                        // RestoreBlock receives the fragment and the finished list; every entry
                        // has already been filtered.
                        val restoreBlock = RestoreBlock(fragment, results, null)
                        label = 1
                        // withContext suspends until the main-thread block finishes; the resume at
                        // label 1 then returns Unit.
                        if (Builders.withContext(mainDispatcher, restoreBlock, this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                return unit
            }
            10 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val registry = data as ActionRegistry
                        label = 1
                        // The body returns Unit once ensure finishes, either immediately or on
                        // resume at label 1.
                        val ensure = registry.ensure(this)
                        if (ensure === coroutine_suspended) return coroutine_suspended
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                return unit
            }
            else -> {
                // Label 0 is the first run, 1 is the resume after loading the packages to check,
                // and 2 is the resume after the registry check.
                val activity = data as BaseActivity
                // Labels other than 0, 1 and 2 mean the coroutine was resumed without being
                // started.
                if (label == 0) {
                    result.getOrThrow()
                } else if (label != 1 && label != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Any Exception from either step, including a failure rethrown on resume at label
                // 1 or 2, is caught here and logged, and the body still returns Unit. A failure
                // passed in at label 0 is rethrown above, outside this try.
                try {
                    when (label) {
                        0 -> {
                            label = 1
                            // The packages needing a check must be loaded before the registry
                            // check reads needCheckPacks.
                            val ensureNeedCheckPackages = activity.ensureNeedCheckPackages(this)
                            if (ensureNeedCheckPackages === coroutine_suspended) return coroutine_suspended
                        }
                        1 -> result.getOrThrow()
                        2 -> {
                            result.getOrThrow()
                            return unit
                        }
                    }
                    val appList = activity.needCheckPacks
                    val registry = HookModeRegistry.INSTANCE
                    // The registry check receives the activity, its needCheckPacks list, and an
                    // ActivityHolder for the same activity.
                    val activityHolder = ActivityHolder(activity, null)
                    label = 2
                    // label 2 is set before the call, so a resume after suspension returns Unit
                    // from the label 2 branch.
                    if (registry.check(activity, appList, activityHolder, this) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                    return unit
                } catch (th: Exception) {
                    // The stack trace is formatted to text and appended to log.txt in the app's
                    // external files directory.
                    val format = StackTraces.format(th)
                    val externalFilesDir = com.bumptech.glide.u6e6u6d6u6ec.`ۦۖۥ`().getExternalFilesDir(null)
                    // This throws if external storage is unavailable and getExternalFilesDir
                    // returns null.
                    FileUtils.appendText(externalFilesDir!!.path + "/log.txt", format, true, 512, true)
                }
                return unit
            }
        }
    }
}
