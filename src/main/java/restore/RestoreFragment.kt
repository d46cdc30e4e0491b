/*
 * Lists backups in a MultiTypeAdapter. onViewCreated registers a RowBinder delegate for each of
 * the two item types, both sending taps to one RestoreAction. It then loads on IO, publishes on
 * Main, and shows the empty view when nothing is found. loadBackups finds or creates
 * GalriZo/Backups under the stored tree for the folder listing. For the server listing, it asks
 * the WebDAV client for the same path under the mode's root. Each row carries a name, a location
 * and a line of date and size.
 */
package restore

import app.dialog.handlers.RowBinder
import android.net.Uri
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.backup.webDavClient
import app.privilege.PrivilegeMode
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.thegrizzlylabs.sardineandroid.DavResource
import com.thegrizzlylabs.sardineandroid.model.Allprop
import com.thegrizzlylabs.sardineandroid.model.Propfind
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.galriZo.R

/**
 * The backups to restore from, shown over the backup screen: those in GalriZo/Backups of the
 * backup folder ([name] "RESTORE_LOCAL") or of the WebDAV server (any other name). A picked row
 * goes to [RestoreAction].
 */
class RestoreFragment : BottomSheetDialogFragment() {
    /**
     * Read from the arguments at each use; any name other than "RESTORE_LOCAL", including a
     * missing key, gives the server listing.
     */
    val name: String get() = requireArguments().getString(KEY_NAME, "")

    val adapter = MultiTypeAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_restore, container, false)

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // One action shared by both delegates, so either row type goes to RestoreAction.
        val action = RestoreAction(this)
        adapter.register(RestoreCloudItem::class.java, RowBinder(action, 2) as ItemViewDelegate<RestoreCloudItem, *>)
        adapter.register(RestoreItem::class.java, RowBinder(action, 3) as ItemViewDelegate<RestoreItem, *>)
        view.findViewById<RecyclerView>(R.id.restore_list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@RestoreFragment.adapter
        }
        // Listing touches storage or the network, so it runs on IO; the adapter and views are
        // touched only back on Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val results = loadBackups()
            withContext(Dispatchers.Main) {
                // The list is replaced as a whole and redrawn in full.
                adapter.items = results
                adapter.notifyDataSetChanged()
                view.findViewById<TextView>(R.id.restore_empty).visibility = if (results.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * The listing of BackupTaskContinuation kind 9 (a merged coroutine bag that waits): the
     * folder's *.shbackup files, names descending, or the server's, newest first; each with its
     * time and size.
     */
    private fun loadBackups(): List<Any> {
        val context = requireContext()
        if (name == "RESTORE_LOCAL") {
            // walk down to the backup folder, creating missing folders on the way
            val backupDir = runCatching {
                // Starts from the tree URI string that BackupFragment stored.
                var dir = DocumentFile.fromTreeUri(context, Uri.parse(PrivilegeMode.current().path))
                // "GalriZo/Backups" splits into two parts, so the walk goes two levels down; the
                // empty-part check skips pieces left by doubled or trailing slashes.
                for (part in "GalriZo/Backups".split("/")) {
                    if (part.isNotEmpty()) {
                        val parent = dir!!
                        val child = try {
                            // A listing error counts as not found, so the folder is created
                            // instead.
                            parent.listFiles().firstOrNull { it.name == part && it.isDirectory }
                        } catch (e: Exception) {
                            null
                        }
                        // createDirectory can give null; the next step's dir!! then throws, and
                        // runCatching turns it into an empty list, as does a null result at the
                        // end.
                        dir = child ?: parent.createDirectory(part)
                    }
                }
                dir
            }.getOrNull() ?: return emptyList()
            // Sorted by name descending, e.g. b.shbackup before a.shbackup. Any name ending in
            // shbackup stays, with or without a dot. Size is length / 1000 to one decimal, e.g.
            // 2560 bytes gives 2.6K.
            return backupDir.listFiles().sortedByDescending { it.name }
                .filter { it.name?.endsWith("shbackup") == true }
                .map { file ->
                    RestoreItem(file.name!!, file.uri, formatTime(file.lastModified()) + ", " + String.format("%.1f", file.length() / 1000.0f) + "K")
                }
        }
        // Stays empty when no client is configured or the request throws, so a failed server
        // listing also shows the empty view.
        var resources: List<DavResource> = emptyList()
        try {
            val client = webDavClient()
            if (client != null) {
                // Allprop asks for every property, which brings back the modified date and content
                // length used below; the folder's own entry is dropped by the name filter.
                resources = client.list(PrivilegeMode.current().root + "GalriZo/Backups/", Propfind().apply { setAllprop(Allprop()) })
            }
        } catch (e: Throwable) {
        }
        // Newest first by modified date, with undated resources last. Zero-length files are
        // dropped, while an unknown length is kept.
        return resources.sortedByDescending { it.modified }
            .filter { (it.contentLength == null || it.contentLength != 0L) && it.name.endsWith("shbackup") }
            .map { resource ->
                RestoreCloudItem(
                    resource.name,
                    PrivilegeMode.current().root + "GalriZo/Backups/" + resource.name,
                    // A server may leave out a resource's date; the row then shows what it sent.
                    listOfNotNull(
                        resource.modified?.let { formatTime(it.time) },
                        resource.contentLength?.let { String.format("%.1f", it / 1000.0f) + "K" },
                    ).joinToString(", ")
                )
            }
    }

    /**
     * Date with year and time, in the device's locale format.
     */
    private fun formatTime(millis: Long): String =
        DateUtils.formatDateTime(requireContext(), millis, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME)

    companion object {
        const val KEY_NAME = "name"

        // The name goes into the arguments, so it survives the fragment being recreated.
        fun newInstance(name: String) = RestoreFragment().apply { arguments = bundleOf(KEY_NAME to name) }
    }
}
