/*
 * Parses shared JSON and inserts every config in one DAO call; text that holds no config gives 0.
 */
package littleWhiteDuck

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import me.galriZo.data.local.db.AppDatabase

/** ImportConfigActivity's view model: stores a shared config. */
class ImportConfigViewModel(application: Application) : AndroidViewModel(application) {
    /** Adds the configs of [json] as new rows (the sync writes them for their apps); the count. Blocks. */
    fun importConfig(json: String): Int {
        val configs = ConfigParser.parse(json)
        // Zeroing each id keeps ids carried in the shared text out of the insert.
        configs.forEach { it.id = 0 }
        AppDatabase.getInstance(getApplication()).configDao().insert(*configs.toTypedArray())
        return configs.size
    }
}
