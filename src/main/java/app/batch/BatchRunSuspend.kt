/*
 * Writes configs with mode 0 in a blocking Room write transaction. Only when full is true does it
 * then process and save each config, and finish is called on both paths. BatchRunSuspend wraps
 * this call as a suspend function of a coroutine scope.
 */
package app.batch

import app.bridge.ConfigDao
import app.bridge.EntityBatchWriter
import app.config3.AppConfig
import androidx.room.util.performBlocking
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun runConfigs(
    batchViewModel: TemplateViewModel,
    apps: Array<AppConfig>,
    full: Boolean
) {
    val dao = batchViewModel.configHolder.value as ConfigDao
    performBlocking(dao.database, false, true, EntityBatchWriter(dao, apps.copyOf(), 0))
    // A partial run stops after the database write and skips the view model processing and save.
    if (!full) {
        batchViewModel.finish()
        return
    }
    for (entity in apps) {
        batchViewModel.processConfig(entity)
    }
    batchViewModel.saveAll(apps.map { config ->
        config.toValue()
    })
    batchViewModel.finish()
}

/**
 * [runConfigs] as the coroutine that ClickHandler kind 10 (the sorted order) and
 * AppItemMenuAction (the enable switch) launch on the view model's scope.
 */
class BatchRunSuspend(
    private val batchViewModel: TemplateViewModel,
    private val apps: Array<AppConfig>,
    private val full: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, and the call runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = runConfigs(batchViewModel, apps, full)
}
