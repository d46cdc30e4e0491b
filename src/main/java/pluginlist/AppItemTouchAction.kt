/*
 * A function object given a row holder; invoking it hands that holder to the fragment's
 * ItemTouchHelper to begin a drag.
 */
package pluginlist

import app.home.list.ItemViewHolder
import app.pluginlist.HomeFragment

/**
 * A press on a row's drag handle starts dragging that row.
 */
class AppItemTouchAction(private val fragment: HomeFragment) : (ItemViewHolder) -> Unit {
    override fun invoke(holder: ItemViewHolder) {
        fragment.itemTouchHelper.startDrag(holder)
    }
}
