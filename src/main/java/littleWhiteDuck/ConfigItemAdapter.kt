package littleWhiteDuck

import app.config.AppConfigCheckedItem
import app.config4.ConfigImExportDialog

/** The list of a shared JSON array's entries: the config dialog with title type [type] (0, import). */
class ConfigItemAdapter(type: Int, items: ArrayList<AppConfigCheckedItem>) : ConfigImExportDialog(items, type)
