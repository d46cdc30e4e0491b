/*
 * Runs as a coroutine body: the view model import blocks until the rows are written, then a toast
 * with the count is posted to the UI thread.
 */
package littleWhiteDuck

import app.pkg.Toaster
import kotlinx.coroutines.CoroutineScope
import me.galriZo.R
import me.galriZo.ui.activity.ImportConfigActivity
import kotlin.coroutines.Continuation

/**
 * The coroutine ImportConfigActivity starts for a shared JSON object (off the main thread): stores
 * it through the activity's view model and shows the result.
 */
class ImportConfigBlock(
    private val json: String,
    private val activity: ImportConfigActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val count = (activity.viewModel.value as ImportConfigViewModel).importConfig(json)
        activity.runOnUiThread {
            // count fills the string either way: 3 picks import_config_done with 3, while 0 picks
            // import_config_none.
            Toaster.toast(activity, activity.getString(if (count > 0) R.string.import_config_done else R.string.import_config_none, count))
        }
        return Unit
    }
}
