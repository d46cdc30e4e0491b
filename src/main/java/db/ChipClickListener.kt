package db

import android.view.View
import com.google.android.material.chip.Chip
import me.galriZo.core.ui.custom.ChipPreference

/**
 * A keyword chip's clicks: mode 0 (its close icon) hands the chip to the preference's action;
 * a tap on the chip itself (mode 1) does nothing.
 */
class ChipClickListener(private val preference: ChipPreference, private val chip: Chip, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        if (mode == 0) {
            preference.action.invoke(chip)
        }
    }
}
