package me.galriZo.feature.extension.ui

import android.os.Bundle
import androidx.core.content.IntentCompat
import app.config3.ExtensionConfigEntity
import me.galriZo.core.base.BaseActivity

/**
 * The extension manager of one extension config (accessors.FieldAccessor opens it from the Assist
 * page). So far it only takes the config it is opened with; its screens come with the extension
 * manager.
 */
class ExtensionActivity : BaseActivity() {

    lateinit var extensionConfig: ExtensionConfigEntity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        extensionConfig = IntentCompat.getParcelableExtra(intent, "extensionConfig", ExtensionConfigEntity::class.java)!!
    }
}
