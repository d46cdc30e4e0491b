package app.dialog.handlers

import android.net.Uri
import app.main.callbacks.StorageAccessAction
import app.ui.apps.AppListAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import me.galriZo.R
import me.galriZo.feature.main.ui.MainActivity

/**
 * The Assist page's lazies and access requests, by kind: 0 (API 33 and up) and 1 (API 30 to 32)
 * ask for the Android/media folder through the page's tree launcher, 2 asks for the storage
 * permissions, 3 finds the start screen's bottom navigation, any other kind makes the cards'
 * adapter.
 */
class ConfigDialogAction(private val fragment: ExtensionFragment, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0, 1 -> fragment.activityResultLauncher.launch(
            Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia")
        )
        2 -> StorageAccessAction(fragment.requireActivity() as MainActivity, 2).invoke()
        3 -> fragment.requireActivity().findViewById<BottomNavigationView>(R.id.bottom_nav)
        else -> AppListAdapter(ExtensionListLambda(fragment, 0), ExtensionListLambda(fragment, 1))
    }
}
