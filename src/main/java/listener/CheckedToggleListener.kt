package listener

import android.widget.CompoundButton
import me.galriZo.feature.applist.ui.AppListActivity

/**
 * Switch and check box listeners, picked by kind. 1: the app picker's "reverse" box sets the
 * pending reverse order.
 */
class CheckedToggleListener(private val target: Any?, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            1 -> (target as AppListActivity).reverseSort = isChecked
        }
    }
}
