/*
 * Links a list to a SwipeRefreshLayout. Setting swipeRefreshLayout adds the list to a set stored
 * as a tag on that layout and replaces the layout's scroll-up callback. That callback blocks the
 * refresh gesture while any registered list is visible and can still scroll up.
 */
package com.bumptech.glide

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import me.galriZo.R

/**
 * Ties a list in a pager to the refresh layout around the pager, which cannot see the list
 * itself: a pull refreshes only when the list on screen is at its top.
 */
class SwipeController(private val list: RecyclerView) {

    var swipeRefreshLayout: SwipeRefreshLayout? = null
        set(value) {
            field = value
            // Setting null only drops this reference; the list stays in the layout's set.
            if (value == null) return
            // Every list of the pager is kept on the layout, so each asks all of them.
            @Suppress("UNCHECKED_CAST")
            val lists = value.getTag(R.id.swipeRefreshLayout) as MutableSet<RecyclerView>?
                ?: mutableSetOf<RecyclerView>().also { value.setTag(R.id.swipeRefreshLayout, it) }
            lists += list
            value.setOnChildScrollUpCallback { _, _ ->
                lists.any { it.getGlobalVisibleRect(Rect()) && it.canScrollVertically(-1) }
            }
        }
}

/**
 * Each access builds a new controller, so the layout is set on it in the same expression; the
 * registration lives on the layout, not the controller.
 */
val RecyclerView.swipeController: SwipeController
    get() = SwipeController(this)
