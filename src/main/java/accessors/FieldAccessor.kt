/*
 * Starts ExtensionActivity for one extension config, passing the entity and the isFromAssist flag
 * as intent extras under fixed string keys.
 */
package accessors

import android.app.Activity
import android.content.Intent
import app.config3.ExtensionConfigEntity
import me.galriZo.feature.extension.ui.ExtensionActivity

/**
 * Opens an extension config in the extension manager.
 */
object FieldAccessor {
    @JvmStatic
    fun open(activity: Activity, entity: ExtensionConfigEntity, isFromAssist: Boolean) {
        activity.startActivity(
            Intent(activity, ExtensionActivity::class.java)
                .putExtra("extensionConfig", entity)
                .putExtra("isFromAssist", isFromAssist)
        )
    }
}
