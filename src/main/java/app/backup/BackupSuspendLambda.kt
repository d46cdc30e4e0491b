/*
 * Runs backup and restore of a Room database as suspend calls. runBackup runs a BackupTask, built
 * from the database, both scope flags and the callback, under the given context. runRestore reads
 * the current backup scope, restores from a URI, then shows the result on the main thread.
 */
package app.backup

import android.net.Uri
import androidx.room.RoomDatabase
import app.privilege.PrivilegeMode
import db.LoadingDialog
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import restore.RestoreManager
import welvevo.ResultTipCoroutine
import restore.BackupFragment

/**
 * The two scope flags go both to BackupTask and to RestoreManager.restore.
 */
class BackupSuspendLambda(
        private val scopeCustom: Boolean,
        private val scopeExtension: Boolean,
        private val callback: Function1<*, *>?,
        private val scope: CoroutineContext,
        private val target: RoomDatabase
    ) {
    // 在指定的协程上下文中执行备份任务，并返回其结果
    suspend fun runBackup() = withContext(scope, BackupTask(target, scopeCustom, scopeExtension, callback))

    suspend fun runRestore(viewModel: BackupFragment, uri: Uri, closeCoroutineHolder: LoadingDialog) {// 按设置中的备份范围还原配置
        val key = PrivilegeMode.current().backupScope
        // Each of the four flags is true only when the key equals that constant, so at most one is
        // set; any other key passes all four as false.
        val success = RestoreManager.restore(viewModel.requireContext(), key == "BACKUP_SCOPE_CUSTOM", key == "BACKUP_SCOPE_EXTENSION",
            key == "BACKUP_SCOPE_COLLECTION", key == "BACKUP_SCOPE_ALL", scopeCustom, scopeExtension, uri)
        // 回到主线程处理还原结果
        withContext(Dispatchers.Main, ResultTipCoroutine(closeCoroutineHolder, success, viewModel, null, 1) as suspend CoroutineScope.() -> Any?)
    }
}
