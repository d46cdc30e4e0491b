package app.ui

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ActionDispatcher
import app.config3.ExtensionConfigEntity
import androidx.appcompat.app.AlertDialog
import app.dialog.handlers.ExtensionFragment
import app.dialog.handlers.GuiseSignAdapter
import app.dialog.handlers.StringListAdapter
import app.config4.HookModeAdapter
import welvevo.RecordSearchSheet
import app.textfield.ClearTextHandler
import app.textfield.PasswordToggleHandler
import app.textfield.StatusFlowDelegate
import app.ui.apps.AppListAdapter
import app.ui2.ItemClickListener
import app.util.AppUtils
import me.galriZo.R
import me.galriZo.core.ui.custom.FloatingActionMenu
import me.galriZo.feature.applist.ui.AppListActivity
import me.galriZo.feature.extension.ui.GuiseSignVBFragment
import me.galriZo.feature.record.ui.RecordActivity

/**
 * onClick 分发器
 */
class ClickDispatcher(@JvmField val kind: Int, @JvmField val target: Any?) : View.OnClickListener {
    /**
     * Any kind value not matched below falls through to the final branch, which casts target to
     * HookModeAdapter, so a mismatched kind/target pair fails with ClassCastException at click
     * time.
     */
    override fun onClick(view: View) {
        when (kind) {
            2 -> {
                val menu = target as FloatingActionMenu
                val openSet = menu.openSet
                val closeSet = menu.closeSet
                val wasOpen = menu.isOpen
                // The flag is flipped before the animations start, so a second click during the
                // 300 ms animation cancels the running set and plays the opposite one from its
                // current point.
                menu.isOpen = !wasOpen
                if (!wasOpen) {
                    // The opposite set is cancelled first so that open and close animators never
                    // run together on the same views.
                    closeSet.cancel()
                    openSet.playTogether(menu.openAnimators)
                    openSet.setDuration(300L)
                    openSet.start()
                } else {
                    openSet.cancel()
                    closeSet.playTogether(menu.closeAnimators)
                    closeSet.setDuration(300L)
                    closeSet.start()
                }
                // Reads the state just written, so the button ends at -45 degrees when open and 90
                // degrees when closed.
                val open = menu.isOpen
                val button = menu.mainButton
                if (open) {
                    button.animate().rotation(-45.0f).setDuration(300L).start()
                } else {
                    button.animate().rotation(90.0f).setDuration(300L).start()
                }
            }

            12 -> {
                val handler = target as PasswordToggleHandler
                val editText = handler.editText
                if (editText != null) {
                    // The cursor position is captured before swapping the transformation method
                    // and restored afterwards so that toggling does not move it.
                    val selectionEnd = editText.selectionEnd
                    // A null transformation method counts as visible, so the first toggle on a
                    // plain field masks it.
                    val hidden = editText.transformationMethod is PasswordTransformationMethod
                    if (hidden) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // A negative selectionEnd means the field has no selection, and setSelection
                    // would reject it, so it is skipped.
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    handler.onVisibilityToggled()
                }
            }

            11 -> {
                (target as StatusFlowDelegate).clearStatusFlow()
            }

            0 -> {
                val text = (target as VariableEditor).editText
                val editableText = text.editableText
                var selectionStart = text.selectionStart
                val selectionEnd = text.selectionEnd
                // 在光标处插入占位符，光标不在文本内时追加到末尾
                if (selectionStart >= 0 && selectionStart < editableText.length) {
                    editableText.replace(selectionStart, selectionEnd, "\${}")
                } else {
                    editableText.append("\${}")
                }
                // 把光标放进花括号内
                selectionStart += 2
                text.setSelection(selectionStart)
            }

            5 -> {
                (target as GuiseSignVBFragment).let {
                    it.launcher.launch(
                        Intent(
                            it.requireContext(),
                            AppListActivity::class.java
                        )
                    )
                }
            }

            4 -> {
                (target as GuiseSignAdapter).actionLambda.invoke(view.getTag(R.id.item_guise_sign_position) as Int?)
            }

            1 -> {
                (target as AlertDialog).dismiss()
            }

            6 -> (target as StringListAdapter).dispatch.invoke(
                view.getTag(R.id.item_hook_mode) as Int?,
                0
            )

            7 -> (target as AppListAdapter).clickListener.invoke(
                view.getTag(R.id.item_extension_config) as ExtensionConfigEntity?
            )

            8 -> {
                val activity = target as RecordActivity
                // The current search state is read before the sheet is built so the new sheet
                // opens with it.
                val state = activity.recordViewModel.filter.value
                val old =
                    activity.supportFragmentManager.findFragmentByTag("RecordSearchBottomSheet") as? RecordSearchSheet
                // Any sheet already showing under the same tag is dismissed first so repeated
                // clicks never stack two search sheets.
                old?.dismiss()
                val sheet = RecordSearchSheet().apply {
                    params = state
                    // The listener is created inside apply so the dispatcher receives the new
                    // sheet itself as its target.
                    dispatcher = ActionDispatcher(activity, 16, this)
                }
                sheet.show(activity.supportFragmentManager, "RecordSearchBottomSheet")
            }

            9 -> {
                val activity = target as AppListActivity
                // 500ms 内连点两次时两个列表都回到顶部
                if (System.currentTimeMillis() - activity.lastBackPress < 500L) {
                    activity.findViewById<RecyclerView>(R.id.user_app_recycler)
                        .scrollToPosition(0)
                    activity.findViewById<RecyclerView>(R.id.system_app_recycler)
                        .scrollToPosition(0)
                } else {
                    activity.lastBackPress = System.currentTimeMillis()
                }
            }

            10 -> {
                val ac = target as ClearTextHandler
                ac.editText?.let {
                    // onCleared runs only when editText is non-null, even if its text is already
                    // empty.
                    it.text?.clear()
                    ac.onCleared()
                }
            }

            3 -> {
                val fragment = target as ExtensionFragment
                val list = fragment.templates
                // With no saved configs the app picker opens directly, flagged with isFromAssist;
                // otherwise the user picks a config name from a list dialog.
                if (list.isEmpty()) {
                    fragment.launcher.launch(
                        Intent(fragment.requireActivity(), AppListActivity::class.java).apply {
                            putExtra("isFromAssist", true)
                        })
                } else {
                    val nameArray = list.map { it.appName }
                    val listView = ListView(fragment.mContext)
                    listView.adapter = ArrayAdapter(
                        fragment.mContext,
                        android.R.layout.simple_list_item_1,
                        nameArray
                    )
                    val dialog = AppUtils.createDialog(
                        fragment.mContext,
                        fragment.getString(R.string.extension_title_select_template),
                        customView = listView
                    )

                    // The dialog is passed to the item listener so it can close after a choice;
                    // the listener is set before show so no tap is missed.
                    listView.setOnItemClickListener(ItemClickListener(fragment, 1, dialog))

                    dialog.show()
                }
            }

            else -> (target as HookModeAdapter).dispatcher.invoke(view.getTag(R.id.item_hook_mode) as Int?)
        }
    }
}
