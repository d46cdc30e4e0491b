package configlist

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import me.galriZo.R

/** A checkable row of app.config.ui.PluginListAdapter. */
class CheckableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    val checkBox: CheckBox = itemView.findViewById(R.id.check_box)

    @JvmField
    val appName: TextView = itemView.findViewById(R.id.app_name)

    @JvmField
    val packageName: TextView = itemView.findViewById(R.id.package_name)
}
