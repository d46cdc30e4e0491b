/*
 * Runs one of many small actions chosen by an integer code, each reading a single argument that it
 * casts to the type that action expects. The action builds and returns an object such as a
 * database helper, navigation controller, adapter or view, or it performs a side effect and
 * returns Unit. A few paths return null after reporting a failure. There is no shared state
 * between calls: each invocation reads only id and arg, so the same instance can be invoked
 * repeatedly. The navigation branch is the largest; it wires a NavHostFragment to a new controller
 * and restores that controller's saved back stack, deep-link flag and graph.
 */
package apk.picker

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.u6e6u6d8u6dc
import androidx.lifecycle.u6e6u6d9u6e5
import androidx.navigation.fragment.NavHostFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.applist.ui.AppListFragment
import app.bridge.ActionRegistry
import app.components.ConvertLambda
import app.components.ConvertSource
import app.components.QueryBlock
import app.components.SavedStateProviderArg
import app.config.ui.PluginListAdapter
import app.config4.ConfigEditDialog
import app.config4.ConfigImExportDialog
import app.dbutil.QueryRunner
import app.dexlist.ConfigDispatch
import clicks.DexBrowserSelectionDialog
import app.dialog.handlers.BaseViewModelFragment
import app.dialog.handlers.DispatchLambda
import app.dialog.handlers.ListConverterHolder
import app.editor.LazyValue
import app.export.ui.PluginExportSheet
import app.fileio.DexBrowserViewModel
import app.holders.PagingHolder
import app.jobscheduler.JobSchedulerCompat
import app.jobscheduler.SystemJobScheduler
import app.navigation.AppListFilter
import app.navigation.BackStackEntryState
import app.navigation.FileHookManager
import app.navigators.Provider
import app.navigators.Provider2
import app.navlookup.ViewNavigation
import app.paging.EventHolder
import app.paging.LoadEventType
import app.paging.LoadType
import app.paging.StateHolder
import app.pkg.Wrapper
import app.room.RoomFactory
import app.savedstate.SavedStateObserver
import app.savedstate.SavedStateOwner
import app.sqlite.DatabaseConfig
import app.sqlite.SqliteHelper
import id.ViewHelper
import app.util.AppUtils
import app.util3.Assertions
import app.work.StatusLine
import app.work.WorkContinuationArg
import app.work.WorkManagerArg
import app.workutil.ContinuationProcessor
import app.workutil.ExportLambda
import callbacks.NullaryAction
import clicks.DexCandidate
import clicks.DexSelectionHandler
import clicks.SelectionFunctionRef
import me.galriZo.R
import me.galriZo.data.local.db.RecordDatabase_Impl
import me.galriZo.feature.applist.ui.AppListActivity
import me.galriZo.feature.dexbrowser.ui.DexBrowserActivity
import me.galriZo.feature.extension.ui.DisableDialogFragment
import me.galriZo.feature.extension.ui.ExitFragment
import me.galriZo.feature.extension.ui.FileMonitorFragment
import me.galriZo.feature.extension.ui.RecordSettingsFragment
import java.io.File
import kotlinx.serialization.descriptors.SerialDescriptorImpl

/**
 * id selects the branch in invoke and arg is its only input; nothing checks that arg fits the id,
 * so a mismatched pair fails with a ClassCastException at the first cast.
 */
class FactoryInitializer(val id: Int, val arg: Any) :
    NullaryAction {

    /**
     * Each numbered branch returns its own value, so the declared type is Any?: created objects,
     * Unit for side-effect-only actions, or null for the cycle, missing-context and
     * late-ViewModelStore failures.
     */
    override fun invoke(): Any? {
        return when (id) {
            // ":memory:" is SQLite's name for an in-memory database, so this helper gets a
            // database with no file on disk.
            0 -> (arg as RoomFactory).create(":memory:")
            1 -> {
                // PairArg holds a callable and its single argument; the callable's result is
                // returned as is.
                val pair = arg as PairArg
                pair.first.invoke(pair.second)
            }

            2 -> {
                run {
                    // Validates a work continuation for cycles, then stores its work in one
                    // transaction, and schedules afterwards only if ContinuationProcessor reports
                    // the work empty.
                    val work = arg as WorkContinuationArg
                    val scheduler = work.manager
                    val database = scheduler.database
                    val ids: Collection<String?> = work.ids
                    // Copies the ids into a HashSet so duplicate ids are tested once; an empty ids
                    // collection skips the loop and never counts as a cycle.
                    val idSet: MutableSet<String?> = HashSet()
                    idSet.addAll(ids)
                    // A cycle exists when any of the continuation's own ids shows up among its
                    // collected prerequisites; for example ids {a} with prerequisites {b, a} sets
                    // the flag and stops at the first match.
                    val prerequisites = WorkContinuationArg.collectPrerequisites(work)
                    // 自身の ID が前提条件に含まれていれば循環している
                    var needsEnqueue = false
                    for (id in idSet) {
                        if (prerequisites.contains(id)) {
                            needsEnqueue = true
                            break
                        }
                    }
                    if (!needsEnqueue) {
                        idSet.removeAll(work.ids)
                        val config = scheduler.configuration
                        // ExportLambda.run and the emptiness check share one transaction, so
                        // checkScheduled is only assigned after both finish and
                        // setTransactionSuccessful is reached.
                        database.beginTransaction()
                        val checkScheduled: Boolean
                        try {
                            ExportLambda.run(database, config, work)
                            checkScheduled = ContinuationProcessor.isEmptyWork(work)
                            database.setTransactionSuccessful()
                        } finally {
                            // endTransaction sits in finally so the transaction is closed even
                            // when the export or the check throws; the exception then propagates
                            // and scheduling below is skipped.
                            database.endTransaction()
                        }
                        // Scheduling runs after the transaction ends, so the schedulers read the
                        // committed work.
                        if (checkScheduled) {
                            StatusLine.schedule(config, database, scheduler.schedulers)
                        }
                    } else {
                        // The cyclic case is reported with the continuation in the message and
                        // nothing is written to the database.
                        com.google.gson.internal.u6e6u6d6u6e8.`ۦۖۖ`(
                            "WorkContinuation has cycles (",
                            work,
                            ")"
                        )
                        // Returning null here, while the success path returns Unit, lets a caller
                        // tell a rejected continuation from a stored one.
                        return null
                    }
                }

                return Unit
            }

            3 -> {
                run {
                    // Clears every job this app has registered with the platform JobScheduler,
                    // then runs the work-spec query and reschedules from the database.
                    val manager = arg as WorkManagerArg
                    val database = manager.database
                    val context: android.content.Context = manager.context
                    // JobSchedulerCompat.cancelAll is only used on API 34 and above; on older
                    // releases only the per-job loop below cancels jobs.
                    if (android.os.Build.VERSION.SDK_INT >= 34) {
                        val jobScheduler = JobSchedulerCompat.from(context)
                        jobScheduler.cancelAll()
                    }
                    val systemJobScheduler =
                        context.getSystemService("jobscheduler") as android.app.job.JobScheduler
                    val jobInfos = SystemJobScheduler.pendingJobs(context, systemJobScheduler)
                    // A null or empty pending list skips the loop, so nothing is cancelled
                    // individually.
                    if (jobInfos != null && !jobInfos.isEmpty()) {
                        for (jobInfo in jobInfos) {
                            SystemJobScheduler.cancel(systemJobScheduler, jobInfo.id)
                        }
                    }
                    (QueryRunner.run(
                        database.workSpecDao().db,
                        false,
                        true,
                        QueryBlock(21)
                    ) as Number).toInt()
                    // The preceding QueryRunner call on the work-spec database runs QueryBlock(21)
                    // and its numeric result is converted but not kept; rescheduling follows, so
                    // the schedulers start from what the database holds after that query.
                    StatusLine.schedule(
                        manager.configuration,
                        database,
                        manager.schedulers
                    )
                    return Unit
                }
            }

            4 -> {
                // Passes arg, cast to u6e6u6d9u6e5, straight to u6e6u6d8u6dc and returns that
                // call's result.
                return u6e6u6d8u6dc.`ۦۖۢ`(arg as u6e6u6d9u6e5)
            }

            5 -> {
                return ConvertLambda(
                    arg as ConvertSource
                )
            }

            6 -> {
                run {
                    // A holder without a job yields null and nothing is cancelled; the safe call
                    // makes this case a no-op that still returns Unit.
                    val request = (arg as PagingHolder).job
                    request?.cancel(null)
                    return Unit
                }
            }

            7 -> {
                run {
                    // Builds the selection dialog with a reference to toggleNodeExpansion bound to
                    // the activity's view model and two handlers that differ only in the code 0 or
                    // 1 passed with the activity.
                    val activity = arg as DexBrowserActivity
                    return DexBrowserSelectionDialog(
                        SelectionFunctionRef(
                            1,
                            activity.viewModel.value,
                            DexBrowserViewModel::class.java,
                            "toggleNodeExpansion",
                            "toggleNodeExpansion(Lme/galriZo/data/Node;)V",
                            0,
                            0
                        ),
                        DexSelectionHandler(
                            activity,
                            0
                        ),
                        DexSelectionHandler(
                            activity,
                            1
                        )
                    )
                }
            }

            8 -> {
                run {
                    // The function reference carries the method name and its JVM signature string,
                    // bound to the candidate's selected name, and is wrapped in a ConfigDispatch.
                    val item = arg as DexCandidate
                    return ConfigDispatch(
                        SelectionFunctionRef(
                            1,
                            item.selectedName(),
                            DexBrowserViewModel::class.java,
                            "toggleDexCandidateSelection",
                            "toggleDexCandidateSelection(Ljava/lang/String;)V",
                            0,
                            1
                        )
                    )
                }
            }

            // Runs the nested action for its side effect and discards its result, returning Unit
            // instead.
            9 -> {
                (arg as NullaryAction).invoke()
                return Unit
            }

            // requireView throws IllegalStateException if the fragment has no view, so this branch
            // and branches 11, 12 and 14 only work between view creation and destruction.
            10 -> {
                return ViewNavigation.findController((arg as DisableDialogFragment).requireView())
            }

            11 -> {
                return ViewNavigation.findController((arg as ExitFragment).requireView())
            }

            12 -> {
                return ViewNavigation.findController((arg as FileMonitorFragment).requireView())
            }

            // Wraps the fragment in a DispatchLambda with code 1 and returns the
            // ListConverterHolder built from it.
            13 -> {
                return ListConverterHolder(
                    DispatchLambda(
                        1,
                        arg as BaseViewModelFragment
                    )
                )
            }

            14 -> {
                return ViewNavigation.findController((arg as RecordSettingsFragment).requireView())
            }

            // The observer receives the owner itself, so it is tied to that owner's lifecycle from
            // the moment it is added.
            15 -> {
                (arg as SavedStateOwner).lifecycle
                    .addObserver(SavedStateObserver(0, arg))
                return Unit
            }

            // Identity action: returns arg unchanged.
            16 -> {
                return arg
            }

            // Chooses the database path: a named database with useNoBackup is placed in the
            // context's no-backup files directory, otherwise the configured name is passed on
            // unchanged.
            17 -> {
                run {
                    val db = arg as DatabaseConfig
                    val factory = db.factory
                    val name = db.name
                    return if (name != null && db.useNoBackup) {
                        // For example name "records.db" becomes the absolute path of records.db
                        // inside noBackupFilesDir, instead of the bare name.
                        val parent = File(db.context.noBackupFilesDir, name)
                        SqliteHelper(
                            db.context,
                            parent.absolutePath,
                            LazyValue(23),
                            factory,
                            db.version
                        ).apply {
                            // Write-ahead logging follows the config in both paths, so the two
                            // helpers differ only in their path argument.
                            setWriteAheadLoggingEnabled(db.writeAheadLogging)
                        }
                    } else {
                        // A null name reaches this branch even when useNoBackup is set, because
                        // the no-backup path needs a file name.
                        SqliteHelper(
                            db.context,
                            db.name,
                            LazyValue(23),
                            factory,
                            db.version
                        ).apply {
                            setWriteAheadLoggingEnabled(db.writeAheadLogging)
                        }
                    }
                }
            }

            // Passes the descriptor to SerialDescriptorImpl's static helper and returns whatever
            // it produces.
            18 -> {
                return SerialDescriptorImpl.`ۦۖ۫`(arg as SerialDescriptorImpl)
            }

            // Builds the ActionRegistry over the generated database implementation.
            19 -> {
                run {
                    val db = arg as RecordDatabase_Impl
                    return ActionRegistry(db)
                }
            }

            // Creates a navigation controller for the fragment, binds it to the fragment's
            // lifecycle and ViewModelStore, registers navigators, restores saved state, and sets
            // the graph.
            20 -> {
                run {
                    val fragment = arg as NavHostFragment
                    return run {
                        val context = fragment.context
                        // A detached fragment has no context, so creation is refused with a
                        // failure report and null.
                        if (context == null) {
                            Assertions.fail("NavController cannot be created before the fragment is attached")
                            return null
                        }
                        val navController = FileHookManager(context)
                        val navigationController = navController.controller
                        val navListener = navigationController.navListener
                        val destinationListener = navigationController.destinationListener
                        // Only a new host moves the lifecycle observer, so re-running with the
                        // same fragment does not add navListener twice; the previous host loses
                        // the observer first.
                        if (!fragment.equals(navigationController.hostOwner)) {
                            val previousHostOwner = navigationController.hostOwner
                            previousHostOwner?.getLifecycle()?.removeObserver(navListener)
                            navigationController.hostOwner = fragment
                            fragment.getLifecycle().addObserver(navListener)
                        }
                        val fragmentViewModelStore: ViewModelStore = fragment.viewModelStore
                        // The controller's store is compared with the fragment's store after
                        // conversion by ViewHelper.toXmlElement; equal stores skip the
                        // reassignment.
                        if (navigationController.viewModelStore !=
                            ViewHelper.toXmlElement(
                                fragmentViewModelStore
                            )
                        ) {
                            // Swapping stores after entries exist on the back queue would separate
                            // those entries from their ViewModels, so a non-empty queue aborts
                            // with null.
                            if (!navigationController.backQueue.isEmpty()) {
                                Assertions.fail(
                                    "ViewModelStore should be set before setGraph call"
                                )
                                return null
                            }
                            navigationController.viewModelStore =
                                ViewHelper.toXmlElement(fragmentViewModelStore)
                        }
                        // Both navigators use the fragment's child fragment manager, so
                        // destinations are hosted inside this fragment.
                        destinationListener.addCallback(
                            Provider(
                                fragment.requireContext(),
                                fragment.childFragmentManager
                            )
                        )
                        // 0 and -1 both count as no usable id; for example id 0 falls back to
                        // R.id.nav_host_fragment_container while a real id such as 0x7f0a0012 is
                        // kept.
                        val containerId = fragment.id.let {
                            if (it != 0 && it != -1) it else R.id.nav_host_fragment_container
                        }
                        destinationListener.addCallback(
                            Provider2(
                                fragment.requireContext(),
                                fragment.childFragmentManager, containerId
                            )
                        )
                        // consumeRestoredStateForKey returns the bundle only once and null when
                        // nothing was saved, so on a first launch the whole restore block is
                        // skipped.
                        val navControllerState =
                            fragment.savedStateRegistry
                                .consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                        if (navControllerState != null) {
                            run {
                                // The class loader is set before any parcelable is read so that
                                // app classes in the back stack can be unmarshalled.
                                navControllerState.setClassLoader(context.classLoader)
                                val backStackMap = navigationController.backStackMap
                                // A key present with a null bundle goes to the failure helper,
                                // while a missing key simply leaves navigatorState null.
                                navigationController.navigatorState =
                                    if (navControllerState.containsKey("android-support-nav:controller:navigatorState")) {
                                        navControllerState.getBundle("android-support-nav:controller:navigatorState")
                                            ?: com.bumptech.glide.u6e6u6d6u6ec.`ۦۗۥ`("android-support-nav:controller:navigatorState")
                                    } else {
                                        null
                                    }
                                navigationController.backStackArray =
                                    if (navControllerState.containsKey("android-support-nav:controller:backStack")) {
                                        AppUtils.parcelableArrayList(
                                            "android-support-nav:controller:backStack",
                                            navControllerState
                                        ).toTypedArray()
                                    } else {
                                        null
                                    }
                                // backStackMap is cleared before refilling so entries from an
                                // earlier state cannot mix with the restored ones.
                                backStackMap.clear()
                                // Both arrays must be present; they are read in parallel, so
                                // backStackIds needs at least as many items as backStackDestIds or
                                // the index lookup throws.
                                if (navControllerState.containsKey("android-support-nav:controller:backStackDestIds") && navControllerState.containsKey(
                                        "android-support-nav:controller:backStackIds"
                                    )
                                ) {
                                    val backStackDestIds =
                                        navControllerState.getIntArray("android-support-nav:controller:backStackDestIds")
                                            ?: com.bumptech.glide.u6e6u6d6u6ec.`ۦۗۥ`("android-support-nav:controller:backStackDestIds")
                                    val backStackIds =
                                        navControllerState.getStringArrayList("android-support-nav:controller:backStackIds")
                                            ?: com.bumptech.glide.u6e6u6d6u6ec.`ۦۗۥ`("android-support-nav:controller:backStackIds")
                                    var index = 0
                                    for (id in backStackDestIds) {
                                        // An empty string stands for a destination without a saved
                                        // id and is stored as null; for example dest ids [5, 9]
                                        // with ids ["x", ""] map 5 to "x" and 9 to null.
                                        val entryIds = if (backStackIds[index] != "") {
                                            backStackIds[index]
                                        } else {
                                            null
                                        }
                                        navigationController.backStackIds.put(id, entryIds)
                                        index++
                                    }
                                }
                                // Each listed id is restored only when its own suffixed key
                                // exists; listed ids without one are skipped and stay out of
                                // backStackMap.
                                if (navControllerState.containsKey("android-support-nav:controller:backStackStates")) {
                                    val backStackStates =
                                        navControllerState.getStringArrayList("android-support-nav:controller:backStackStates")
                                            ?: com.bumptech.glide.u6e6u6d6u6ec.`ۦۗۥ`("android-support-nav:controller:backStackStates")
                                    for (id in backStackStates) {
                                        if (navControllerState.containsKey("android-support-nav:controller:backStackStates:$id")) {
                                            val backStackBundles = AppUtils.parcelableArrayList(
                                                "android-support-nav:controller:backStackStates:$id",
                                                navControllerState
                                            )

                                            // The deque keeps the saved order, since each entry is
                                            // appended with addLast.
                                            val backStack = ArrayDeque<BackStackEntryState>(
                                                backStackBundles.size
                                            ).also {
                                                for (bundle in backStackBundles) {
                                                    it.addLast(
                                                        BackStackEntryState(
                                                            bundle
                                                        )
                                                    )
                                                }
                                            }

                                            backStackMap.put(
                                                id,
                                                backStack
                                            )
                                        }
                                    }
                                }
                                // The flag is read twice with opposite defaults to tell a missing
                                // key from a stored false.
                                val isDeepLinkHandled =
                                    navControllerState.getBoolean(
                                        "android-support-nav:controller:deepLinkHandled",
                                        false
                                    )
                                // Missing key gives false then true and yields null; a stored
                                // false gives false twice and a stored true gives true, so null
                                // marks only an absent key.
                                val deepLinkHandled: Boolean? =
                                    if (!isDeepLinkHandled && navControllerState.getBoolean(
                                            "android-support-nav:controller:deepLinkHandled",
                                            true
                                        )
                                    ) {
                                        null
                                    } else {
                                        isDeepLinkHandled
                                    }
                                // An absent key and a stored false both end as false on the
                                // controller.
                                navController.deepLinkHandled = deepLinkHandled ?: false
                            }
                        }
                        // Registering the provider under the same key as the consumed state makes
                        // the next save write this controller's state where the restore above
                        // looks for it.
                        fragment.savedStateRegistry
                            .registerSavedStateProvider(
                                "android-support-nav:fragment:navControllerState",
                                SavedStateProviderArg(2, navController)
                            )
                        // A graph id saved from an earlier instance takes priority over the one in
                        // the fragment's arguments.
                        fragment.savedStateRegistry
                            .consumeRestoredStateForKey("android-support-nav:fragment:graphId")?.let {
                                fragment.graphId =
                                    it.getInt("android-support-nav:fragment:graphId")
                            }
                        fragment.savedStateRegistry
                            .registerSavedStateProvider(
                                "android-support-nav:fragment:graphId",
                                SavedStateProviderArg(
                                    3,
                                    fragment
                                )
                            )
                        // Graph choice: a non-zero restored graphId is inflated without start
                        // arguments; otherwise the arguments' graph id is used together with
                        // startDestinationArgs.
                        val graphId2 = fragment.graphId
                        val viewModelStoreProvider = navController.getViewModelStoreProvider()
                        if (graphId2 != 0) {
                            val inflate = viewModelStoreProvider.getValue().inflate(graphId2)
                            navigationController.setGraph(inflate, null)
                        } else {
                            // With no arguments, or a graph id of 0 in them, no graph is set and
                            // the controller is returned without one.
                            val arguments = fragment.getArguments()
                            val graphId3 =
                                arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
                            val startDestinationArgs = arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
                            if (graphId3 != 0) {
                                val inflate2 = viewModelStoreProvider.getValue().inflate(graphId3)
                                navigationController.setGraph(inflate2, startDestinationArgs)
                            }
                        }
                        return navController
                    }
                }
            }

            // Wraps the export sheet in a DispatchLambda with code 4 and returns an adapter built
            // from it.
            21 -> {
                return PluginListAdapter(
                    DispatchLambda(
                        4,
                        arg as PluginExportSheet
                    )
                )
            }

            // Builds a filter from the string alone, leaving its two other fields null.
            22 -> {
                return AppListFilter(arg as String, null, null)
            }

            // arg must be an array, of any element type; the array and 0 are passed to
            // kotlin.jvm.internal.u6e6u6d6u6e8.
            23 -> {
                run {
                    val values = arg as Array<*>
                    return kotlin.jvm.internal.u6e6u6d6u6e8(
                        0,
                        values
                    )
                }
            }

            // Wraps the activity itself, while branch 28 wraps a dialog's context in the same
            // Wrapper type.
            24 -> {
                return Wrapper(arg as AppListActivity)
            }

            25 -> {
                run {
                    // requireView throws before the fragment has a view, and the cast to
                    // SwipeRefreshLayout fails if the layout's view with that id has another type.
                    val swipeRefreshLayout: SwipeRefreshLayout =
                        (arg as AppListFragment).requireView().findViewById(
                            me.galriZo.R.id.swipeRefreshLayout
                        )
                    return swipeRefreshLayout
                }
            }

            // Returns the first paging event only when it is a REFRESH load event; an empty
            // stream, another event class or another load type all return null.
            26 -> {
                var refreshState: LoadEventType? = null
                val sourceHolder = arg as StateHolder
                val pagingEventType =
                    sourceHolder.owner.binding.viewModel.events().firstOrNull()

                // LoadType is compared by identity, which holds for enum constants.
                if (pagingEventType is LoadEventType) {
                    if (pagingEventType.type === LoadType.REFRESH) refreshState = pagingEventType
                }

                return refreshState
            }

            27 -> {
                run {
                    // Sends one Unit signal on the holder's channel and returns Unit.
                    val channel = (arg as EventHolder).channel
                    channel.send(Unit)
                    return Unit
                }
            }

            // requireContext throws if the dialog is not attached, so the wrapper is only built
            // while it has a context.
            28 -> {
                return Wrapper(
                    (arg as ConfigEditDialog).requireContext()
                )
            }

            else -> {
                // Every id not matched above, including negative ones, lands here and expects a
                // ConfigImExportDialog, wrapped with code 7.
                run {
                    return PluginListAdapter(
                        DispatchLambda(
                            7,
                            arg as ConfigImExportDialog
                        )
                    )
                }
            }
        }
    }
}
