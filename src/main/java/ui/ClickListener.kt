/*
 * Dismisses the window Toaster currently holds, if any, and clears the reference afterwards.
 */
package ui

import android.view.View
import app.pkg.Toaster

/**
 * A tap on the toast closes it.
 */
class ClickListener(kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        Toaster.currentWindow?.dismiss()
        Toaster.currentWindow = null
    }
}
