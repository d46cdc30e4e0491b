/*
 * RecyclerView adapter for a flattened tree of dex rows. Packages and classes share one row
 * layout, section headers have their own, and methods and fields share a member layout. Each bind
 * indents the row by its depth. Tappable rows get a ClickHandler holding this adapter, a kind
 * number and the row, so taps reach the callbacks kept here. setItems swaps the whole list and
 * rebinds every row with no diffing, so any change in the tree, such as a node opening, arrives as
 * a new flattened list.
 */
package browser

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.config.ClassItem
import app.config.DexRow
import app.config.ExpandableNode
import app.config.FieldRow
import app.config.MethodRow
import app.config.PackageItem
import app.config.SectionRow
import clicks.ClickHandler
import me.galriZo.R
import me.galriZo.databinding.ItemDexBrowserMemberRowBinding
import me.galriZo.databinding.ItemDexBrowserRowBinding
import me.galriZo.databinding.ItemDexBrowserSectionBinding
import me.galriZo.platform.hook.extension.HookPredicateDispatcher

/**
 * The dex browser's list. A package or class row opens or closes its node through [unaryAction];
 * a method row goes to [binaryAction] and a field row to [fieldAction], with its class name (the
 * clicks.ClickHandler kinds 1 to 4).
 */
class ItemActions(
    @JvmField val unaryAction: (ExpandableNode) -> Unit,
    @JvmField val binaryAction: (String, Any) -> Unit,
    @JvmField val fieldAction: (String, Any) -> Unit,
) : RecyclerView.Adapter<ItemActions.Holder>() {

    class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    private var items: List<DexRow> = emptyList()

    fun setItems(items: List<DexRow>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * These numbers must match onCreateViewHolder, and onBindViewHolder casts each binding on that
     * basis. A row type given the wrong number here would throw a ClassCastException while
     * binding.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is PackageItem, is ClassItem -> 0
        is SectionRow -> 1
        else -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        return Holder(
            when (viewType) {
                0 -> ItemDexBrowserRowBinding.inflate(inflater, parent, false)
                1 -> ItemDexBrowserSectionBinding.inflate(inflater, parent, false)
                else -> ItemDexBrowserMemberRowBinding.inflate(inflater, parent, false)
            }
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        val context = binding.root.context
        // One converter per bind turns each type value into display text for parameters, return
        // types and field types alike.
        val type = HookPredicateDispatcher(20)
        when (item) {
            is PackageItem -> with(binding as ItemDexBrowserRowBinding) {
                indent(indentSpacer, item.depth)
                leadingIcon.setImageResource(R.drawable.ic_dex_package)
                titleView.text = item.name
                subtitleView.text = item.packagePath
                // An expanded node's trailing arrow is turned 180 degrees, so it points the other
                // way from a collapsed one.
                trailingIcon.rotation = if (item.isExpanded) 180f else 0f
                root.setOnClickListener(ClickHandler(this@ItemActions, 1, item))
            }
            is ClassItem -> with(binding as ItemDexBrowserRowBinding) {
                indent(indentSpacer, item.depth)
                leadingIcon.setImageResource(R.drawable.ic_dex_class)
                titleView.text = item.name
                // The summary is formatted with field count first and method count second, so the
                // string's placeholders must keep that order.
                subtitleView.text = context.getString(R.string.dex_browser_class_summary, item.fieldCount, item.methodCount)
                trailingIcon.rotation = if (item.isExpanded) 180f else 0f
                root.setOnClickListener(ClickHandler(this@ItemActions, 2, item))
            }
            is SectionRow -> with(binding as ItemDexBrowserSectionBinding) {
                indent(indentSpacer, item.depth)
                titleView.text = item.title
            }
            is MethodRow -> with(binding as ItemDexBrowserMemberRowBinding) {
                indent(indentSpacer, item.depth)
                leadingIcon.setImageResource(R.drawable.ic_dex_method)
                val method = item.method
                // A method named run with two parameters reads run(A, B): C, where A, B and C are
                // the converter's text for each type.
                titleView.text = method.name + "(" + method.paramTypes.joinToString(", ", transform = type) + "): " + type(method.returnType)
                root.setOnClickListener(ClickHandler(this@ItemActions, 3, item))
            }
            is FieldRow -> with(binding as ItemDexBrowserMemberRowBinding) {
                indent(indentSpacer, item.depth)
                leadingIcon.setImageResource(R.drawable.ic_dex_field)
                titleView.text = item.field.name + ": " + type(item.field.type)
                root.setOnClickListener(ClickHandler(this@ItemActions, 4, item))
            }
        }
    }

    /** Indents a row by its depth in the tree. */
    private fun indent(spacer: View, depth: Int) {
        val params = spacer.layoutParams
        // Width is depth times 16dp, so depth 2 at density 3 gives 96 pixels and depth 0 gives no
        // indent.
        params.width = (depth * 16 * spacer.resources.displayMetrics.density).toInt()
        spacer.layoutParams = params
    }
}
