/*
 * Writes entities or configs in one blocking Room write transaction, then passes each item to the
 * view model, saves all converted items as one list and calls finish, in that order.
 */
package app.batch

import app.bridge.BridgeStepTask
import app.bridge.ConfigDao
import app.bridge.EntityBatchWriter
import app.config3.AppConfig
import app.config3.ExtensionConfigEntity
import androidx.room.util.performBlocking

suspend fun loadEntities(
    batchViewModel: TemplateViewModel,
    entities: Array<ExtensionConfigEntity>,
    mode: Int,
) {
    // The task receives a shallow copy, so the caller reassigning array slots later cannot affect
    // what it writes.
    performBlocking(batchViewModel.recordQueries.database, false, true, BridgeStepTask(batchViewModel.recordQueries, entities.copyOf(), mode))

    for (entity in entities) {
        batchViewModel.processEntity(entity)
    }
    batchViewModel.saveAll(entities.map { entity ->
        entity.toRecord()
    })
    batchViewModel.finish()
}

suspend fun loadConfigs(
    batchViewModel: TemplateViewModel,
    configs: Array<AppConfig>,
) {
    // The cast throws ClassCastException if the holder does not hold a ConfigDao.
    val dao = batchViewModel.configHolder.value as ConfigDao
    performBlocking(dao.database, false, true, EntityBatchWriter(dao, configs.copyOf(), 1))
    for (entity in configs) {
        batchViewModel.processConfig(entity)
    }
    batchViewModel.saveAll(configs.map { config ->
        config.toValue()
    })
    batchViewModel.finish()
}
