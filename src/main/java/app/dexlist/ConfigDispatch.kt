package app.dexlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.DexCandidate
import me.galriZo.databinding.ItemDexBrowserCandidateBinding

/**
 * The selection sheet's list of dex files; a tap selects or unselects one through [toggle] with
 * its id. [items] and [selected] are set from the state, then [notifyChanged] shows them.
 */
class ConfigDispatch(@JvmField val toggle: (String) -> Unit) : RecyclerView.Adapter<ConfigDispatch.Holder>() {

    class Holder(val binding: ItemDexBrowserCandidateBinding) : RecyclerView.ViewHolder(binding.root)

    @JvmField
    var items: List<DexCandidate> = emptyList()

    @JvmField
    var selected: Set<String> = emptySet()

    fun notifyChanged() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemDexBrowserCandidateBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val candidate = items[position]
        holder.binding.titleView.text = candidate.displayName
        holder.binding.sourceView.text = candidate.sourceLabel
        holder.binding.checkBox.isChecked = candidate.id in selected
        holder.binding.root.setOnClickListener { toggle(candidate.id) }
    }
}
