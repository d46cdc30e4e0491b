package app.dialog.handlers

// The extension manager's cases of shared binders and listeners that wait under src/pending (their
// other cases belong to screens not in the build yet). Each class keeps its original's arguments
// and kind numbers: ExtensionItemBinder is ItemBinder viewType 0 (with CheckedChangeListener kind 1
// and clicks.ClickHandler kind 7), ExtensionRowBinder is RowBinder viewTypes 0 and 1 (with
// ClickAction kind 0 and ClickHandler kind 8; RowBinder's NextItemView is the text row
// app.extension.ui.TextItemView), ManagerCheckedListener is CheckedChangeListener kind 0,
// ManagerClickDispatcher is app.ui.ClickDispatcher kinds 4 and 5, ManagerClickHandler is
// ClickHandler kind 6.

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import app.extension.ui.EditTextHost
import app.extension.ui.PaddedCardView
import app.extension.ui.SwitchItemView
import app.extension.ui.SwitchItemView2
import app.extension.ui.TextItemView
import com.drakeet.multitype.ViewDelegate
import me.galriZo.R
import me.galriZo.feature.applist.ui.AppListActivity
import me.galriZo.feature.extension.ui.GuiseSignVBFragment
import viewmodel.ExtensionViewModel

/**
 * A switch row that also opens its extension's screen: the switch reports (tag, checked) to
 * [action], a tap on the text hands the tag to [callback].
 */
class ExtensionItemBinder(
    @JvmField val action: (Any?, Any?) -> Any?,
    @JvmField val callback: (Any?) -> Any?,
    @JvmField val viewType: Int
) : ViewDelegate<ExtensionSubItem, SwitchItemView>() {
    override fun onCreateView(context: Context) = SwitchItemView(context)

    override fun onBindView(view: SwitchItemView, item: ExtensionSubItem) {
        view.containerView.title.text = item.title
        view.containerView.desc.text = item.desc
        view.switch.isChecked = item.checked
        // Binding sets the switch too; only a press is the user's change.
        view.switch.setOnCheckedChangeListener { button, checked ->
            if (button.isPressed) {
                action.invoke(item.tag, checked)
                item.checked = checked
            }
        }
        view.containerView.setOnClickListener { callback.invoke(item.tag) }
    }
}

/**
 * viewType 0: a switch row, a tap anywhere flips it and reports (tag, checked) to [action];
 * viewType 1: a row that hands "record" to [action] when tapped.
 */
class ExtensionRowBinder(@JvmField val action: Any, @JvmField val viewType: Int) : ViewDelegate<Any, View>() {
    override fun onCreateView(context: Context): View = when (viewType) {
        0 -> SwitchItemView2(context)
        else -> TextItemView(context)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindView(view: View, item: Any) {
        when (viewType) {
            0 -> {
                val row = view as SwitchItemView2
                val data = item as ExtensionItem
                row.title.text = data.title
                row.desc.text = data.desc
                row.switch.isChecked = data.checked
                row.setOnClickListener {
                    // The switch is flipped first so the callback and the stored item both see
                    // the new state.
                    row.switch.isChecked = !row.switch.isChecked
                    (action as (Any?, Any?) -> Any?).invoke(data.tag, row.switch.isChecked)
                    data.checked = row.switch.isChecked
                }
            }

            else -> {
                val row = view as TextItemView
                val data = item as ExtensionSubNextItem
                row.title.text = data.title
                row.desc.text = data.desc
                row.setOnClickListener { (action as (Any?) -> Any?).invoke("record") }
            }
        }
    }
}

/** Kind 0: a guise-sign card's check box reports (position, checked) to the adapter's dispatch. */
class ManagerCheckedListener(@JvmField val holder: Any, @JvmField val kind: Int, @JvmField val owner: Any) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        val cardView = holder as PaddedCardView
        val adapter = owner as GuiseSignAdapter
        adapter.dispatch.invoke(cardView.getTag(R.id.item_guise_sign_position) as Int?, checked)
    }
}

/** Kind 4: a guise-sign card was tapped; kind 5: the guise-sign screen's add button opens the app picker. */
class ManagerClickDispatcher(@JvmField val kind: Int, @JvmField val target: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            4 -> (target as GuiseSignAdapter).actionLambda.invoke(view.getTag(R.id.item_guise_sign_position) as Int?)
            else -> (target as GuiseSignVBFragment).let {
                it.launcher.launch(Intent(it.requireContext(), AppListActivity::class.java))
            }
        }
    }
}

/** Kind 6: picks an APK file for the field [second] of the guise-sign screen [first]. */
class ManagerClickHandler(@JvmField val first: Any, @JvmField val kind: Int, @JvmField val second: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = first as GuiseSignVBFragment
        (fragment.viewModelLazy.value as ExtensionViewModel).host = second as EditTextHost
        // Restricts the document picker to APK files by MIME type.
        fragment.pickerLauncher.launch(arrayOf("application/vnd.android.package-archive"))
    }
}
