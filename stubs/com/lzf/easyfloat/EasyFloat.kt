/*
 * Stand-in for EasyFloat (com.github.princekin-f:EasyFloat, package com.lzf.easyfloat), which no
 * registry here serves. It keeps only the members the app calls: a builder that shows a given view
 * as a floating window through the WindowManager (an overlay window, so the overlay permission
 * must be granted first; see permission.PermissionUtils), and dismiss and drag switching by tag.
 */
package com.lzf.easyfloat

import android.content.Context
import android.view.View
import com.lzf.easyfloat.core.FloatingWindowHelper
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern

class EasyFloat {

    companion object {
        // The shown windows by tag.
        private val windows = HashMap<String, FloatingWindowHelper>()

        @JvmStatic
        fun with(activity: Context) = Builder(activity)

        @JvmStatic
        fun dismiss(tag: String) {
            windows.remove(tag)?.dismiss()
        }

        @JvmStatic
        fun dragEnable(dragEnable: Boolean, tag: String) {
            windows[tag]?.dragEnable = dragEnable
        }
    }

    class Builder(private val activity: Context) {
        private var tag = "default"
        private var showPattern = ShowPattern.CURRENT_ACTIVITY
        private var sidePattern = SidePattern.DEFAULT
        private var layoutView: View? = null

        fun setTag(floatTag: String) = apply { tag = floatTag }

        fun setShowPattern(showPattern: ShowPattern) = apply { this.showPattern = showPattern }

        fun setSidePattern(sidePattern: SidePattern) = apply { this.sidePattern = sidePattern }

        fun setLayout(layoutView: View) = apply { this.layoutView = layoutView }

        // As in the library, a tag that is already shown is not shown twice.
        fun show() {
            if (windows.containsKey(tag)) return
            windows[tag] = FloatingWindowHelper(activity, layoutView!!, sidePattern).apply { show() }
        }
    }
}
