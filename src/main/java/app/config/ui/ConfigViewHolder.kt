/*
 * Copies the card's child views into fields once, when the holder is created, so each bind reads
 * them straight from the holder.
 */
package app.config.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.ConfigCardView

/**
 * A hook item's row; holds the card's views so binding need not look them up.
 */
class ConfigViewHolder(card: ConfigCardView) : RecyclerView.ViewHolder(card) {
    @JvmField val indexView = card.indexView
    @JvmField val nameLabel = card.nameLabel
    @JvmField val checkBox = card.checkBox
    @JvmField val tagView = card.tagView
    @JvmField val detail = card.detail
    @JvmField val noteView = card.noteView
}
