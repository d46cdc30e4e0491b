package app.dialog.handlers

import androidx.recyclerview.widget.RecyclerView

/**
 * The Assist page's case of RecyclerDataObserver, which waits under src/pending (its type 4 is
 * RecyclerView's own observer and reads RecyclerView's package-private members): this is its type
 * 0, with the same arguments.
 */
class ExtensionDataObserver(@JvmField val type: Int, @JvmField val owner: Any) : RecyclerView.AdapterDataObserver() {
    // Type 0: a new card (the newest is first) scrolls the list back to the top.
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        (owner as ExtensionFragment).listView?.recyclerView?.scrollToPosition(0)
    }
}
