/*
 * Hosts the app's main screen. onCreate builds the view binding, wires the page pager to the
 * bottom navigation, takes a permission path based on privilege mode, and starts a config sync if
 * none has completed. The three permission paths are a root shell, a Shizuku binder, or storage
 * permissions chosen by SDK level. Two TemplateViewModel streams drive dialogs through observers.
 * Config sync is guarded by the shared isSyncing flag, which both onCreate and onResume check
 * before launching. The companion holds static helpers that take the binding or activity,
 * including a page switch that animates the pager by fake-dragging it.
 */
package me.galriZo.feature.main.ui

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import annotation.HookPoint
import com.google.android.material.behavior.HideViewOnScrollBehavior
import com.lzf.easyfloat.permission.PermissionUtils
import com.topjohnwu.superuser.Shell
import app.pkg.FileUtils
import app.pkg.Toaster
import me.galriZo.R
import io.github.libxposed.service.XposedServiceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.ServiceListener
import app.main.callbacks.MainActivityDialogHandler
import mainui.MainPagerAdapter
import app.main.callbacks.StorageAccessAction
import me.galriZo.core.base.BaseActivity
import me.galriZo.databinding.ActivityMainBinding
import app.ui.support.MenuFragment
import module.ModuleStatus
import navigation.NavigationListeners
import app.privilege.PrivilegeMode
import shell.RootShell
import tasks.DelayedTask
import app.util.AppUtils
import app.batch.TemplateViewModel
import app.config.RecordShowPack
import app.config.RecordShowType
import me.galriZo.feature.record.ui.RecordActivity
import app.hook.UpdateCheck
import app.hook.isSyncing
import app.pkg.LogWorker
import rikka.shizuku.Shizuku

class MainActivity : BaseActivity() {

    var menuProvider: MenuFragment? = null

    /**
     * Assigned in onCreate, so the companion's page helpers, which read binding.pager, must not be
     * called before then.
     */
    lateinit var binding: ActivityMainBinding

    val deferredAction = lazy(StorageAccessAction(this, 3))

    /** Asks for the storage-access tree; the launcher is made on first use. */
    @Suppress("UNCHECKED_CAST")
    val startActivityForData: ActivityResultLauncher<Uri?>
        get() = deferredAction.value as ActivityResultLauncher<Uri?>

    private val viewModel: TemplateViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // AndroidX requires installSplashScreen to run before super.onCreate, so these two calls
        // must stay in this order.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // Drawn edge to edge, so the window insets reach the pages (the Assist page sets its add
        // button above the bottom navigation from them); the app bar keeps below the status bar.
        enableEdgeToEdge()
        binding = ActivityMainBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.pager.adapter = MainPagerAdapter(supportFragmentManager, lifecycle, 0)
        // With swiping off, pages change only through the bottom navigation listener or
        // switchPage.
        binding.pager.isUserInputEnabled = false
        // Keeps up to three pages alive on each side of the current one instead of recreating them
        // on every switch.
        binding.pager.offscreenPageLimit = 3
        binding.bottomNav.setOnItemSelectedListener(NavigationListeners(13, binding))

        (binding.bottomNav.layoutParams as? CoordinatorLayout.LayoutParams)?.run {
            (behavior as? HideViewOnScrollBehavior)?.apply {
                setViewEdge(1)
            }
        }
        // Runs once on the main thread, one second after onCreate posts it.
        Handler(Looper.getMainLooper()).postDelayed(
            DelayedTask(13, this),
            1000
        )

        if (!"2.0.2_beta".contains("beta")) {
            lifecycleScope.launch(Dispatchers.Main) {
                UpdateCheck.checkUpdate(this@MainActivity)
            }
        }
        // Both observers are tied to this activity's lifecycle, so they receive values only while
        // it is started and are removed when it is destroyed.
        viewModel.state.observe(this, Observer(MainActivityDialogHandler(this, 0)))
        viewModel.dialogState.observe(this, Observer(MainActivityDialogHandler(this, 1)))
        try {
            // getPermissionInfo throws NameNotFoundException when the device does not define this
            // permission. In that case the request is skipped and the catch below only logs the
            // exception.
            if (applicationContext
                    .packageManager
                    .getPermissionInfo("com.android.permission.GET_INSTALLED_APPS", 0)
                != null &&
                ActivityCompat.checkSelfPermission(
                    applicationContext,
                    "com.android.permission.GET_INSTALLED_APPS"
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf("com.android.permission.GET_INSTALLED_APPS"),
                    999
                )
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Exactly one branch runs: root, then Shizuku, then plain storage permissions.
        if (PrivilegeMode.isRoot()) {
            // libsu reads the default builder only when the main shell is first created, and the
            // flag ensures it is set at most once per process.
            if (!RootShell.mainShellStarted) {
                RootShell.mainShellStarted = true
                Shell.setDefaultBuilder(Shell.Builder.create().setFlags(2))
            }
        } else if (PrivilegeMode.isShizuku()) {
            // The file service is bound once Shizuku has handed its binder to ShizukuProvider.
            Shizuku.addBinderReceivedListenerSticky { LogWorker(1, null).run() }
        } else if (!PrivilegeMode.isShizuku()) {
            // Each SDK range passes its own StorageAccessAction. The rationale is shown only when
            // the matching permission is missing.
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 33) {
                if (!FileUtils.hasMediaPermission()) {
                    AppUtils.showStoragePermissionRationale(
                        this,
                        StorageAccessAction(this, 0)
                    )
                }
            } else if (sdkInt in 30..32) {
                if (!FileUtils.hasMediaPermission()) {
                    AppUtils.showStoragePermissionRationale(
                        this,
                        StorageAccessAction(this, 1)
                    )
                }
            } else if (sdkInt <= 29) {
                // At API 29 and below, the legacy runtime permission WRITE_EXTERNAL_STORAGE is
                // checked directly.
                if (ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    AppUtils.showStoragePermissionRationale(
                        this,
                        StorageAccessAction(this, 2)
                    )
                }
            }
        }
        val settings = PrivilegeMode.settings()
        // isSyncing is set before the coroutine launches and cleared when the sync ends, so
        // onCreate and onResume never run two syncs at once while configSynced is still false.
        if (!settings.configSynced && !isSyncing) {
            isSyncing = true
            // This scope is not tied to the lifecycle, so the sync keeps running if the activity
            // is destroyed first.
            CoroutineScope(Dispatchers.IO).launch {
                UpdateCheck.syncConfigs(this@MainActivity)
            }
        }
        // ServiceListener is notified when the Xposed service connects or disconnects.
        XposedServiceHelper.registerListener(ServiceListener(25))
    }

    override fun onResume() {
        super.onResume()
        val settings = PrivilegeMode.settings()
        // This repeats onCreate's check, so a sync that ended without setting configSynced is
        // retried each time the activity returns to the foreground.
        if (!settings.configSynced && !isSyncing) {
            isSyncing = true
            CoroutineScope(Dispatchers.IO).launch {
                UpdateCheck.syncConfigs(this@MainActivity)
            }
        }
    }

    /**
     * Opens the records of one summary row: of one type, or of one app.
     */
    fun showRecordDetail(item: Any) {
        // The when has no else branch, so any other item type is ignored. A type row passes its
        // enum name with true, while an app row passes its package name with false.
        when (item) {
            is RecordShowType -> startActivity(RecordActivity.intent(this, item.type.name, true))
            is RecordShowPack -> startActivity(RecordActivity.intent(this, item.packageName, false))
        }
    }

    /**
     * Shows the floating window of live records, asking for the overlay permission first when it
     * is missing.
     */
    fun initPrintFloat() {
        // When the overlay permission is already granted, the window is shown at once and the
        // request below is skipped.
        if (PermissionUtils.checkPermission(this)) {
            showPrintFloat()
            return
        }
        // app.ui.holder.ComponentHolder's onPrintPermission (a merged bag that waits in src/pending).
        PermissionUtils.requestPermission(this) { permission ->
            if (permission) {
                showPrintFloat()
            } else {
                Toaster.toast(this, getString(R.string.float_window_require_permission_failed))
            }
        }
    }

    // Looked up by name; reports whether the Xposed service has bound to the app
    @HookPoint
    private fun isModuleLive(): Boolean = ModuleStatus.service != null

    companion object {

        const val DEFAULT_PAGE = 0

        const val REQUEST_CODE = 1

        @JvmStatic
        fun switchPage(binding: ActivityMainBinding, page: Int) {
            // Page changes go through the animated fake drag rather than setCurrentItem.
            smoothScrollToPage(binding, page)
        }

        /**
         * Registers the storage-access request: the tree the user picks is kept readable and
         * writable across restarts.
         */
        @JvmStatic
        fun handleDefault(activity: MainActivity): ActivityResultLauncher<Uri?> =
            activity.activityResultRegistry.register(
                "storage_access",
                ActivityResultContracts.OpenDocumentTree()
            ) { uri ->
                if (uri != null) {
                    // The callback receives a null uri when the user cancels the picker, and then
                    // no grant is persisted.
                    activity.contentResolver.takePersistableUriPermission(
                        uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                }
            }

        @JvmStatic
        fun checkModuleLive(mainActivity: MainActivity): Boolean {
            // The companion can call the private isModuleLive because it belongs to the same
            // class.
            return mainActivity.isModuleLive()
        }

        @JvmStatic
        fun smoothScrollToPage(binding: ActivityMainBinding, nextPageIndex: Int) {
            val viewPager = binding.pager
            // beginFakeDrag fails while a drag is already under way, so a second switch during an
            // animation is dropped.
            if (viewPager.isFakeDragging) {
                return
            }
            val interpolator = AccelerateDecelerateInterpolator()
            // The animated value runs over the total pixel distance. For example, going from page
            // 0 to page 2 on a 1080 px wide pager animates 0 to 2160. Going back from page 2 to
            // page 0 animates 0 to -2160.
            val animator = ValueAnimator.ofInt(0, (nextPageIndex - viewPager.currentItem) * viewPager.width)
            var lastAnimationValue = 0
            // Scrolls the pager by fake-dragging it along with the animated offset
            animator.addUpdateListener { valueAnimator ->
                val currentValue = valueAnimator.animatedValue as Int
                // Only the step since the last frame is applied, and it is negated because a
                // negative drag offset moves toward later pages. For example, a step from 0 to 540
                // calls fakeDragBy(-540f).
                viewPager.fakeDragBy(-(currentValue - lastAnimationValue).toFloat())
                lastAnimationValue = currentValue
            }
            animator.addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        // The drag must begin before the first update frame calls fakeDragBy.
                        viewPager.beginFakeDrag()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Ending the fake drag lets the pager settle on the page nearest the final
                        // offset.
                        viewPager.endFakeDrag()
                    }
                }
            )
            animator.interpolator = interpolator
            // 300 ms, eased by the accelerate-decelerate interpolator set above.
            animator.duration = 300
            animator.start()
        }
    }
}
