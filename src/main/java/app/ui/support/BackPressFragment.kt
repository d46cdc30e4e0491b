package app.ui.support

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.preference.PreferenceFragmentCompat

abstract class BackPressFragment : PreferenceFragmentCompat() {
    lateinit var onBackPressedCallback: OnBackPressedCallback

    val backDispatcherLazy = lazy {
        requireActivity().onBackPressedDispatcher
    }

    abstract fun initViews()
    abstract fun handleUnsavedChanges()

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // Starts disabled, so back presses go to other callbacks until a subclass enables it.
        onBackPressedCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                if (onBackPressed()) exit() else handleUnsavedChanges()
            }
        }
        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        backDispatcherLazy.value.addCallback(this, onBackPressedCallback)
    }

    abstract fun onBackPressed(): Boolean

    /**
     * Passes the back press on to the dispatcher's other callbacks.
     */
    fun exit() {
        // Disabling first keeps the dispatcher from calling this same callback again, which would
        // recurse.
        onBackPressedCallback.isEnabled = false
        backDispatcherLazy.value.onBackPressed()
        // Re-enabled afterwards, so later back presses still reach this fragment.
        onBackPressedCallback.isEnabled = true
    }
}
