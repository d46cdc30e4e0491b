package app.ui.support

import android.content.Context
import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.pkg.Toaster
import app.pluginlist.HomeFragment
import app.privilege.PrivilegeMode
import app.util.AppUtils
import me.galriZo.R

abstract class BindingBackFragment<VB : ViewBinding> : BindingFragment<VB>() {
    lateinit var onBackPressedCallback: OnBackPressedCallback

    val backDispatcherLazy = lazy {
        requireActivity().onBackPressedDispatcher
    }

    val activityLazy = lazy {
        requireActivity()
    }

    val factoryLazy = lazy {
        ViewModelProvider.NewInstanceFactory()
    }

    /**
     * Bindings are set up again whenever the launched activity returns, whatever its result.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        setupBindings()
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // Starts enabled, so every back press reaches onBackPressed until resetBackCallback passes
        // one on.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        }
        backDispatcherLazy.value.addCallback(this, onBackPressedCallback)
    }

    fun requestPermission() {
        // Stops at the first missing privilege and shows a message naming it; no access request is
        // made.
        if (PrivilegeMode.isRoot()) {
            Toaster.toast(requireActivity(), getString(R.string.root_version_no_permission))
            return
        }
        if (PrivilegeMode.isShizuku()) {
            Toaster.toast(requireActivity(), getString(R.string.no_shizuku_tip))
            return
        }
        // Only a HomeFragment may call this; any other subclass throws ClassCastException here.
        val fragment = this as HomeFragment
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            AppUtils.showStoragePermissionRationale(requireActivity()) {
                fragment.updatePluginScopesAsync()
            }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            AppUtils.showStoragePermissionRationale(requireActivity()) { fragment.updatePluginScopesAsync() }
        else AppUtils.showStoragePermissionRationale(requireActivity()) { fragment.loadInstalledPlugins() }
    }

    /**
     * Passes the back press on to the dispatcher's other callbacks.
     */
    fun resetBackCallback() {
        // Disabling first keeps the dispatcher from calling this callback again and looping.
        onBackPressedCallback.isEnabled = false
        backDispatcherLazy.value.onBackPressed()
        onBackPressedCallback.isEnabled = true
    }

    abstract fun setupBindings()
    abstract fun onBackPressed(): Boolean
    abstract fun onStopBackHandling()
}
