/*
 * Wraps three untyped arguments and a kind code as a no-argument callback that returns Unit. Kinds
 * 0 and 1 send a picked method or field back to whoever opened DexBrowserActivity, as a RESULT_OK
 * intent, and then close it. Any other kind unregisters a network callback.
 */
package clicks

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import app.config.FieldInfo
import app.config.DexMethodInfo
import kotlin.jvm.internal.Ref
import me.galriZo.feature.dexbrowser.ui.DexBrowserActivity
import kotlin.Unit
import androidx.work.Logger

/**
 * What first, second and third must hold depends on kind. A wrong type throws ClassCastException
 * only when invoke runs, not when the object is built.
 */
class ActivityResultAction(
    @JvmField val first: Any,
    @JvmField val second: Any,
    @JvmField val third: Any,
    @JvmField val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        val unit = Unit
        return when (kind) {
            0 -> {
                val activity = first as DexBrowserActivity
                val className = second as String
                val methodInfo = third as DexMethodInfo
                val requestCode = DexBrowserActivity.REQUEST_CODE
                val data = Intent().apply {
                    putExtra("className", className)
                    putExtra("methodInfo", methodInfo)
                }
                // setResult is called before finish so the extras travel with the closing
                // activity. Kind 1 differs only in putting its info under the "fieldInfo" key
                // instead of "methodInfo".
                activity.setResult(Activity.RESULT_OK, data)
                activity.finish()
                unit
            }

            1 -> {
                val activity = first as DexBrowserActivity
                val className = second as String
                val fieldInfo = third as FieldInfo
                val requestCode = DexBrowserActivity.REQUEST_CODE
                val data = Intent().apply {
                    putExtra("className", className)
                    putExtra("fieldInfo", fieldInfo)
                }
                activity.setResult(Activity.RESULT_OK, data)
                activity.finish()
                unit
            }

            else -> {
                // first is a shared mutable flag, so the check sees whatever value the registering
                // side last stored in it.
                val registered = first as Ref.BooleanRef
                val connectivityManager = second as ConnectivityManager
                val callback = third as ConnectivityManager.NetworkCallback
                // Only unregister a callback that was registered before.
                if (registered.element) {
                    val serviceTrackerInstance = Logger.get()
                    connectivityManager.unregisterNetworkCallback(callback)
                }
                unit
            }
        }
    }
}
