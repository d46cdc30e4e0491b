/*
 * Copies the raw screen position of each finger-down on a row into MenuPopup's shared touchX and
 * touchY.
 */
package littleWhiteDuck

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Remembers where a menu row was touched, so that its [MenuPopup] opens there. */
class MenuTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Only ACTION_DOWN is stored, so moves and lifts don't shift the spot the popup later
        // opens at.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            MenuPopup.touchX = event.rawX.toInt()
            MenuPopup.touchY = event.rawY.toInt()
        }
        // The touch goes on to the row, which still gets its click.
        return false
    }
}
