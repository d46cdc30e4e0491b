package app.dialog.handlers

import android.os.Bundle
import me.galriZo.feature.extension.ui.ExtensionActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination

class ExtensionNavListener(val activity:ExtensionActivity) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, navDestination: NavDestination, bundle: Bundle?) {
        // Only the manager route shows the config title and name; each lookup tolerates a missing
        // action bar.
        if ("fragment_extension_manager" == navDestination.route) {
            val actionBar = activity.supportActionBar
            if (actionBar != null) {
                actionBar.setTitle(activity.extensionConfig.appName)
            }
            val actionBar2 = activity.supportActionBar
            if (actionBar2 != null) {
                actionBar2.subtitle = activity.extensionConfig.packageName
            }
        } else {
            // Other destinations clear the subtitle so the manager's config name does not linger.
            val actionBar3 = activity.supportActionBar
            if (actionBar3 != null) {
                actionBar3.subtitle = ""
            }
        }
    }
}
