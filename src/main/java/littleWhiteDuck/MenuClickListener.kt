/*
 * Maps a MenuPopup row index to the MenuPreference item at that index, so the popup's rows must
 * match preference.items in order and count.
 */
package littleWhiteDuck

import me.galriZo.ui.custom.MenuPreference

/**
 * The item click of a [MenuPopup]. Kind 0 (the only one used): closes the popup and hands the
 * chosen item of the [MenuPreference] to the preference's change listener.
 */
class MenuClickListener(
    private val preference: MenuPreference,
    private val kind: Int,
    private val popup: MenuPopup
) : (Int) -> Unit {
    override fun invoke(which: Int) {
        popup.dismiss()
        preference.callChangeListener(preference.items[which])
    }
}
