/*
 * Casts the list's parent to BackupFragment, so the list must be shown from one; it dismisses
 * itself before the restore starts.
 */
package restore

/**
 * A picked row of the restore list: closes the list and has the backup screen restore that backup.
 */
class RestoreAction(private val fragment: RestoreFragment) : (Any) -> Unit {
    override fun invoke(item: Any) {
        val backupFragment = fragment.requireParentFragment() as BackupFragment
        fragment.dismiss()
        backupFragment.restore(item)
    }
}
