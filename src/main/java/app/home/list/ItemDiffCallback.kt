package app.home.list

import androidx.recyclerview.widget.DiffUtil
import app.config.AppConfigItem

/**
 * Home rows are the same item when their configs have the same id.
 */
object ItemDiffCallback : DiffUtil.ItemCallback<AppConfigItem>() {
    override fun areItemsTheSame(oldItem: AppConfigItem, newItem: AppConfigItem): Boolean =
        oldItem.config.id == newItem.config.id

    override fun areContentsTheSame(oldItem: AppConfigItem, newItem: AppConfigItem): Boolean =
        oldItem == newItem
}
