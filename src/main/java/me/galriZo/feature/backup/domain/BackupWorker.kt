package me.galriZo.feature.backup.domain

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.backup.BackupSuspendLambda
import kotlinx.coroutines.Dispatchers
import me.galriZo.data.local.db.AppDatabase

/**
 * The automatic backup that ScheduleBackupLambda enqueues: "LOCAL" writes it to the backup folder,
 * "CLOUD" to the WebDAV server. A failed backup fails the work, which the start screen reports.
 */
class BackupWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val backup = BackupSuspendLambda(
            inputData.getBoolean("LOCAL", false),
            inputData.getBoolean("CLOUD", false),
            null,
            Dispatchers.IO,
            AppDatabase.getInstance(applicationContext)
        )
        return if (backup.runBackup()) Result.success() else Result.failure()
    }
}
