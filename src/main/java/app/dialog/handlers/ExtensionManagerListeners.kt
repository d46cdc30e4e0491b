package app.dialog.handlers

// The extension manager's cases of app.ui.ClickDispatcher, which waits under src/pending (its other
// cases belong to screens not in the build yet): ManagerClickDispatcher keeps its arguments and
// kind numbers 4 and 5.

import android.content.Intent
import android.view.View
import me.galriZo.R
import me.galriZo.feature.applist.ui.AppListActivity
import me.galriZo.feature.extension.ui.GuiseSignVBFragment

/** Kind 4: a guise-sign card was tapped; kind 5: the guise-sign screen's add button opens the app picker. */
class ManagerClickDispatcher(@JvmField val kind: Int, @JvmField val target: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            4 -> (target as GuiseSignAdapter).actionLambda.invoke(view.getTag(R.id.item_guise_sign_position) as Int?)
            else -> (target as GuiseSignVBFragment).let {
                it.launcher.launch(Intent(it.requireContext(), AppListActivity::class.java))
            }
        }
    }
}
