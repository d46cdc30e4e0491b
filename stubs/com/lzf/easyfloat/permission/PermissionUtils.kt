/* Part of the EasyFloat stand-in (see com.lzf.easyfloat.EasyFloat): the overlay permission. */
package com.lzf.easyfloat.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.lzf.easyfloat.interfaces.OnPermissionResult

object PermissionUtils {

    @JvmStatic
    fun checkPermission(context: Context): Boolean = Settings.canDrawOverlays(context)

    /**
     * Opens the system's overlay setting for this app; on return the result is whether the
     * permission is granted now (the setting screen gives no result code of its own).
     */
    @JvmStatic
    fun requestPermission(activity: ComponentActivity, onPermissionResult: OnPermissionResult) {
        var launcher: ActivityResultLauncher<Intent>? = null
        launcher = activity.activityResultRegistry.register(
            "easyfloat_permission",
            ActivityResultContracts.StartActivityForResult()
        ) {
            launcher?.unregister()
            onPermissionResult.permissionResult(checkPermission(activity))
        }
        launcher.launch(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
        )
    }
}
