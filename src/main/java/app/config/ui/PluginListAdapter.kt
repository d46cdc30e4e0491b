/*
 * Binds AppConfigCheckedItem rows to check box rows and passes each click to two listeners. The
 * ClickHandler built with kind 22 runs first, then onItemClick gets the position and item. Each
 * bound row keeps its position as a view tag, which the click reads to find its item. items is
 * typed loosely, but every read casts to AppConfigCheckedItem, so any other element makes binding
 * throw. Changes made to items outside the adapter show only after refresh.
 */
package app.config.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfigCheckedItem
import clicks.ClickHandler
import configlist.CheckableViewHolder
import me.galriZo.R

/**
 * The configs of an export list, each with its check box; [onCheckedChange] hears every change
 * with the row's position.
 */
class PluginListAdapter @JvmOverloads constructor(
    @JvmField val onCheckedChange: (Boolean, Int?) -> Unit = { _, _ -> },
) : RecyclerView.Adapter<CheckableViewHolder>() {

    @JvmField
    var items: ArrayList<*> = ArrayList<AppConfigCheckedItem>()

    /** Hears a row's click with its position and item (the import list imports from the row). */
    private var onItemClick: (Int, AppConfigCheckedItem) -> Unit = { _, _ -> }

    fun setOnItemClickListener(listener: (Int, AppConfigCheckedItem) -> Unit) {
        onItemClick = listener
    }

    /** Shows the items' checked states again after they changed outside the list. */
    @Suppress("NotifyDataSetChanged")
    fun refresh() = notifyDataSetChanged()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckableViewHolder {
        val holder = CheckableViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_export_config, parent, false)
        )
        // A row click flips the item and reports the new value with the row's position; the
        // import list then imports from the row.
        val clickHandler = ClickHandler(holder, 22, this)
        holder.itemView.setOnClickListener {
            // The handler runs before onItemClick, so the item passed on already has its checked
            // flag flipped.
            clickHandler.onClick(it)
            // The position comes from the tag written at the row's latest bind.
            val position = holder.itemView.getTag(R.id.item_in_export_config_position) as Int
            onItemClick(position, items[position] as AppConfigCheckedItem)
        }
        return holder
    }

    override fun onBindViewHolder(holder: CheckableViewHolder, position: Int) {
        val item = items[position] as AppConfigCheckedItem
        // Rewritten on every bind, because recycled rows move to other positions.
        holder.itemView.setTag(R.id.item_in_export_config_position, position)
        // Set from the item on every bind, so a recycled row never shows another item's state.
        holder.checkBox.isChecked = item.checked
        holder.appName.text = item.plugin.appName
        holder.packageName.text = item.plugin.packageName
    }
}
