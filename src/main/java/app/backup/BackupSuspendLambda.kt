package app.backup

import android.net.Uri
import config.load
import data.Database
import db.CloseCoroutineHolder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import restore.RestoreManager
import welvevo.ResultTipCoroutine
import restore.RestoreViewModel

/**
 * The two scope flags from the constructor go to both the backup task and the restore call.
 */
class BackupSuspendLambda(
        private val scopeCustom: Boolean,
        private val scopeExtension: Boolean,
        private val callback: Function1<*, *>?,
        private val scope: CoroutineContext,
        private val target: Database
    ) {
    // 在指定的协程上下文中执行备份任务，并返回其结果
    suspend fun runBackup() = withContext(scope, BackupTask(target, scopeCustom, scopeExtension, callback, null))

    suspend fun runRestore(viewModel: RestoreViewModel, uri: Uri, closeCoroutineHolder: CloseCoroutineHolder) {// 按设置中的备份范围还原配置
        // The scope is read from settings on every call rather than fixed when this object is
        // built.
        val key = load().backupScope
        // Each scope flag is an exact string match on the stored setting, so at most one of the
        // four is true, and an unmatched value leaves all four false.
        val success = RestoreManager.restore(viewModel.`ۦۘۥ`(), key == "BACKUP_SCOPE_CUSTOM", key == "BACKUP_SCOPE_EXTENSION",
            key == "BACKUP_SCOPE_COLLECTION", key == "BACKUP_SCOPE_ALL", scopeCustom, scopeExtension, uri)
        // 回到主线程处理还原结果
        withContext(Dispatchers.Main, ResultTipCoroutine(closeCoroutineHolder, success, viewModel, null, 1))
    }
}
