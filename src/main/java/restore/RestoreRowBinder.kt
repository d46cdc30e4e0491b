package restore

import android.content.Context
import backups.RestoreItemView
import com.drakeet.multitype.ViewDelegate
import me.galriZo.R

/**
 * The restore rows of app.dialog.handlers.RowBinder (a merged binder that waits): view type 2 a
 * WebDAV backup, 3 a backup in the folder; a click hands the row to [action], as ClickHandler's
 * cases 16 and 17 do.
 */
class RestoreRowBinder(private val action: RestoreAction, private val viewType: Int) : ViewDelegate<Any, RestoreItemView>() {

    override fun onCreateView(context: Context): RestoreItemView = RestoreItemView(context)

    override fun onBindView(view: RestoreItemView, item: Any) {
        if (viewType == 2) {
            val backupItem = item as RestoreCloudItem
            view.desc.text = backupItem.name
            view.time.text = backupItem.time
            view.icon.setImageResource(R.drawable.ic_cloud_done_24)
        } else {
            val backupItem = item as RestoreItem
            view.desc.text = backupItem.name
            view.time.text = backupItem.time
            view.icon.setImageResource(R.drawable.ic_storage_24)
        }
        view.setOnClickListener { action.invoke(item) }
    }
}
