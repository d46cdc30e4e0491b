/*
 * Checks module liveness only while the activity is not finishing, so no toast appears after the
 * user leaves; each run shows at most one short toast.
 */
package tasks

import android.widget.Toast
import me.galriZo.R
import me.galriZo.feature.main.ui.MainActivity

/**
 * Run a moment after the start screen is created: tells the user when the module is not active,
 * that is, when the Xposed framework has not bound its service to the app.
 */
class DelayedTask(kind: Int, private val activity: MainActivity) : Runnable {
    override fun run() {
        if (!activity.isFinishing && !MainActivity.checkModuleLive(activity)) {
            Toast.makeText(activity, R.string.module_not_active, Toast.LENGTH_SHORT).show()
        }
    }
}
