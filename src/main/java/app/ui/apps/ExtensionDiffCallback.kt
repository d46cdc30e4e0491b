/*
 * Tells DiffUtil how to match extension-config rows: the same id means the same row, and full
 * equality decides whether that row must be rebound.
 */
package app.ui.apps

import androidx.recyclerview.widget.DiffUtil
import app.config3.ExtensionConfigEntity

/**
 * Cards are the same item when their configs have the same id.
 */
object ExtensionDiffCallback : DiffUtil.ItemCallback<ExtensionConfigEntity>() {
    override fun areItemsTheSame(oldItem: ExtensionConfigEntity, newItem: ExtensionConfigEntity): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ExtensionConfigEntity, newItem: ExtensionConfigEntity): Boolean =
        oldItem == newItem
}
