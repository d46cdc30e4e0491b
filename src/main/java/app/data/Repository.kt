package app.data

import android.app.Application
import app.bridge.RecordStore
import me.galriZo.data.local.db.AppDatabase

/**
 * The collection entries' DAO of app_configs.db, held for a view model.
 */
class Repository(application: Application) {
    @JvmField
    val dao: RecordStore = AppDatabase.getInstance(application).recordStore()
}
