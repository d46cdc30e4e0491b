/*
 * Wraps a Material alert dialog of items and shows it at the touch point kept in the companion.
 */
package littleWhiteDuck

import android.content.Context
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A short list of items shown as a small dialog where the row was last touched
 * (see [MenuTouchListener]); [listener] gets the index of the chosen item.
 */
class MenuPopup(builder: Builder, context: Context) {

    class Builder(val context: Context) {
        var items = arrayOf<String>()
        var cancelable = true
    }

    var listener: ((Int) -> Unit)? = null

    /**
     * The lambda reads listener at click time, so it may be set after construction; while it is
     * null a choice calls nothing.
     */
    private val dialog: AlertDialog = MaterialAlertDialogBuilder(context)
        .setItems(builder.items) { _, which -> listener?.invoke(which) }
        .setCancelable(builder.cancelable)
        .create()

    fun show() {
        dialog.window?.let { window ->
            window.setGravity(Gravity.TOP or Gravity.START)
            window.attributes = window.attributes.also {
                it.x = touchX
                it.y = touchY
            }
        }
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    companion object {
        /** Screen position of the last touch on a menu row. */
        @JvmField
        var touchX = 0

        @JvmField
        var touchY = 0
    }
}
