/*
 * A bottom sheet that keeps the chosen backup folder in the current privilege mode's path, and
 * starts backups and restores. backup and restore each show a LoadingDialog, build a
 * BackupSuspendLambda over the app database and run on lifecycleScope. The dialog is closed
 * through tip, which switches to the main thread for ResultTipCoroutine. RestoreFragment is shown
 * on this fragment's child manager and calls back into restore through RestoreAction.
 */
package restore

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.backup.BackupSuspendLambda
import app.batch.BackupViewModel
import app.batch.TemplateViewModel
import app.privilege.PrivilegeMode
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import db.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.galriZo.R
import me.galriZo.data.local.db.AppDatabase
import welvevo.ResultTipCoroutine

/**
 * The backup screen, opened from the settings page: the backup folder (a storage-access tree), a
 * backup by hand to that folder or to the WebDAV server, and a restore from either (the backups
 * are listed by [RestoreFragment]). A WebDAV restore adds its entries through [templateModel] and
 * [backupModel] (RestoreConfigFetcher).
 */
class BackupFragment : BottomSheetDialogFragment() {
    /**
     * Scoped to the host activity, so the instance outlives this sheet and is shared with the
     * activity's other fragments.
     */
    val templateModel: Lazy<TemplateViewModel> = activityViewModels()

    /**
     * Scoped to this sheet, so it is dropped when the sheet is destroyed.
     */
    val backupModel: Lazy<BackupViewModel> = viewModels()

    // The chosen tree stays readable and writable across restarts.
    private val pickFolder = registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        if (uri != null) {
            requireContext().contentResolver.takePersistableUriPermission(
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            // Stored as text; RestoreFragment parses it back with Uri.parse to find the backups. A
            // cancelled picker gives null and leaves the old path.
            PrivilegeMode.current().path = uri.toString()
            showFolder()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_backup, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after the view exists, because showFolder reads through requireView.
        showFolder()
        view.findViewById<View>(R.id.backup_folder).setOnClickListener { pickFolder.launch(null) }
        // The two flags choose the targets: (true, false) writes to the folder only, and (false,
        // true) uploads to the server only.
        view.findViewById<View>(R.id.backup_local).setOnClickListener { backup(true, false) }
        view.findViewById<View>(R.id.backup_cloud).setOnClickListener { backup(false, true) }
        view.findViewById<View>(R.id.restore_local).setOnClickListener {
            // The name argument picks the source: "RESTORE_LOCAL" lists the folder, and any other
            // name lists the server.
            RestoreFragment.newInstance("RESTORE_LOCAL").show(childFragmentManager, "restore")
        }
        view.findViewById<View>(R.id.restore_cloud).setOnClickListener {
            RestoreFragment.newInstance("RESTORE_CLOUD").show(childFragmentManager, "restore")
        }
    }

    private fun showFolder() {
        // An empty path shows the backup_folder_none text in place of a folder.
        val path = PrivilegeMode.current().path
        requireView().findViewById<TextView>(R.id.backup_folder).text =
            getString(R.string.backup_folder, path.ifEmpty { getString(R.string.backup_folder_none) })
    }

    private fun task(local: Boolean, cloud: Boolean) =
        BackupSuspendLambda(local, cloud, null, Dispatchers.IO, AppDatabase.getInstance(requireContext()))

    /** A backup by hand; the loading dialog stays up until the tip. */
    fun backup(local: Boolean, cloud: Boolean) {
        val loading = LoadingDialog(requireContext(), getString(R.string.backup_working))
        loading.show()
        // A new task each time, running its work on Dispatchers.IO.
        val backup = task(local, cloud)
        lifecycleScope.launch {
            // runBackup suspends until done, and its success flag then drives the tip and the
            // dialog's closing.
            tip(loading, backup.runBackup())
        }
    }

    /**
     * Restores a backup picked in [RestoreFragment]: one in the folder through RestoreManager (by
     * the backup scope setting), one on the server through RestoreConfigFetcher.
     */
    fun restore(item: Any) {
        val loading = LoadingDialog(requireContext(), getString(R.string.backup_working))
        loading.show()
        // The task is always built with the local flag only, whichever source the picked item came
        // from.
        val restore = task(true, false)
        // Starts on IO; tip switches to Main by itself for the UI work.
        lifecycleScope.launch(Dispatchers.IO) {
            if (item is RestoreItem) {
                // The folder branch hands the loading dialog to runRestore and calls no tip here.
                restore.runRestore(this@BackupFragment, item.uri, loading)
            } else {
                // Any other item is cast to RestoreCloudItem inside runCatching, so a wrong type
                // or a failed fetch both report failure through tip.
                tip(loading, runCatching { RestoreConfigFetcher((item as RestoreCloudItem).url, this@BackupFragment).fetch() }.isSuccess)
            }
        }
    }

    // ResultTipCoroutine's backup case: closes the loading dialog and shows the tip.
    @Suppress("UNCHECKED_CAST")
    private suspend fun tip(loading: LoadingDialog, done: Boolean) {
        // withContext suspends until the main-thread block finishes, so the caller resumes only
        // after the tip has run.
        withContext(Dispatchers.Main, ResultTipCoroutine(loading, done, this, null, 1) as suspend CoroutineScope.() -> Any?)
    }
}
