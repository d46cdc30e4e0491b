package me.galriZo.feature.extension.ui

import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import app.config3.ExtensionConfigEntity
import app.dialog.handlers.ExtensionNavListener
import me.galriZo.R
import me.galriZo.core.base.BaseActivity

/**
 * The extension manager of one extension config (accessors.FieldAccessor opens it from the Assist
 * page): the manager (ManagerVBFragment, route "fragment_extension_manager", which gets the
 * config as its "EXTENSION_CONFIG" argument) and a screen per extension, whose routes are the tags
 * of the manager's rows.
 */
class ExtensionActivity : BaseActivity() {

    lateinit var extensionConfig: ExtensionConfigEntity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        extensionConfig = IntentCompat.getParcelableExtra(intent, "extensionConfig", ExtensionConfigEntity::class.java)!!
        setContentView(R.layout.activity_extension)
        setSupportActionBar(findViewById(R.id.toolbar))
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
        val graph = navController.createGraph(startDestination = "fragment_extension_manager") {
            fragment<ManagerVBFragment>("fragment_extension_manager")
            fragment<ClipboardFragment>("clipboard")
            fragment<DisableDialogFragment>("dialog")
            fragment<ExitFragment>("exit")
            fragment<FileMonitorFragment>("file")
            fragment<GuiseSignVBFragment>("sign")
            fragment<RecordSettingsFragment>("record")
        }
        navController.addOnDestinationChangedListener(ExtensionNavListener(this))
        navController.setGraph(graph, bundleOf("EXTENSION_CONFIG" to extensionConfig))
    }
}
