package app.ui.support

import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import me.galriZo.feature.main.ui.MainActivity

abstract class MenuFragment : Fragment(), MenuProvider {
    override fun onResume() {
        super.onResume()
        // Only one fragment at a time contributes its menu to the main activity
        (activity as? MainActivity)?.run {
            // Skips re-registering when this fragment is already the provider, so resuming twice
            // does not add its menu items twice.
            if (menuProvider != this@MenuFragment) {
                // The previous provider is removed first so its items do not stay in the menu next
                // to this fragment's.
                menuProvider?.let { removeMenuProvider(it) }
                addMenuProvider(this@MenuFragment)
                menuProvider = this@MenuFragment
            }
        }
    }
}
