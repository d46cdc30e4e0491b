package app.batch

import app.bridge.ConfigDao
import app.bridge.EntityBatchWriter
import app.config3.AppConfig
import t6.u6e6u6d6u6eb

suspend fun runConfigs(
    batchViewModel: TemplateViewModel,
    apps: Array<AppConfig>,
    full: Boolean
) {
    val dao = batchViewModel.configHolder.value as ConfigDao
    u6e6u6d6u6eb.`ۦۗۜ`(dao.database, false, true, EntityBatchWriter(dao, apps.copyOf(), 0))
    // A partial run still hands the writer its copy and finishes, but skips processing and saving.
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
