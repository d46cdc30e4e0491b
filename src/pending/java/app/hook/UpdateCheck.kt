package app.hook

import app.main.callbacks.DialogCancelHandler
import app.main.callbacks.MainActivityDialogHandler
import app.update.UpdateRequest
import app.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.galriZo.R
import me.galriZo.feature.main.ui.MainActivity

internal object UpdateCheck {

    /**
     * The finally block clears isSyncing even when sync throws, so a failed run does not leave the
     * flag set.
     */
    suspend fun syncConfigs(activity: MainActivity) {
        try {
            sync(activity.applicationContext)
        } finally {
            isSyncing = false
        }
    }

    suspend fun checkUpdate(activity: MainActivity) {
        val json = withContext(Dispatchers.IO, UpdateRequest(2, null, 0)) ?: return
        
        val name = json.optString("name")
        // An empty name means the response had no release name. A name equal to the built-in
        // version string means this build is current, so no dialog is shown.
        if (name.isNotEmpty() && "2.0.2_beta" != name) {
            // 弹出更新提示框
            showVersionUpdate(activity, json, name)
        }
    }

    /**
     * 展示版本更新弹窗
     */
    private fun showVersionUpdate(activity: MainActivity, json: org.json.JSONObject, name: String) {
        val body = json.optString("body")
        val updateTag = "\u66f4\u65b0\u8bb0\u5f55"
        // 提取"更新记录"之后的内容
        
        val updateDesc = body.indexOf(updateTag).let { index ->
            if (index != -1) {
                // Only the text after the tag is kept. If the tag is absent, the whole body is
                // used.
                body.substring(index + updateTag.length).trim()
            } else {
                body.trim()
            }
        }
        
        // A body that is empty after trimming falls back to the default update message.
        val finalDesc = updateDesc.ifEmpty { activity.getString(R.string.main_update_default_message) }
        
        val dialog = AppUtils.createDialog(
            activity,
            "${activity.getString(R.string.main_version_update)}$name",
            finalDesc,
            activity.getString(R.string.main_go_upgrade),
            MainActivityDialogHandler(activity, 2),
            activity.getString(R.string.dialog_cancel),
            DialogCancelHandler(0)
        )
        dialog.show()
    }
}
