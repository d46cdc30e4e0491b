package app.dialog.handlers

import app.config4.ConfigEditDialog

/**
 * The hook mode grid's pick (kind 11, from ClickAction kind 1): the edit dialog takes the mode at
 * the picked position of [values] and shows its name from [names].
 */
class ConfigPickAction(
    private val dialog: ConfigEditDialog,
    private val names: Array<String>,
    private val values: IntArray,
    private val kind: Int
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        dialog.hookMode = values[position]
        dialog.binding.modeSelectButton.setText("${names[position]}>")
        dialog.updateVisibility()
    }
}
