/*
 * Exposes blocking reads and writes of AppConfig rows on a Room database, plus a LiveData view of
 * them. Reads hand a numbered QueryTemplate to DBUtil.performBlocking as read-only work outside a
 * transaction. Writes wrap the given configs in an EntityBatchWriter and run it writable inside a
 * transaction. The writer's kind picks the handler table for inserts, the update adapter or the
 * delete adapter. These three helpers are built once in the constructor and shared by every write
 * call.
 */
package app.bridge;

import adapter.HandlerTable;
import app.util2.QueryTemplate;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import app.config3.AppConfig;
import java.util.List;

public final class ConfigDao {
    public final HandlerTable handlerTable;
    public final EntityMutationAdapter appConfigDeleter;
    public final EntityMutationAdapter appConfigUpdater;
    public final RoomDatabase database;

    public ConfigDao(RoomDatabase database) {
        this.database = database;
        this.handlerTable = new HandlerTable(6);
        // Kind 0 makes this adapter delete AppConfig rows by id; kind 1 below makes the other one
        // update every AppConfig column, matched by id.
        this.appConfigDeleter = new EntityMutationAdapter(0);
        this.appConfigUpdater = new EntityMutationAdapter(1);
    }

    public final List loadConfigs() {
        QueryTemplate queryTemplate = new QueryTemplate(17);
        RoomDatabase database = this.database;
        // Read-only and outside a transaction, with the result cast to a List.
        return (List) DBUtil.performBlocking(database, true, false, queryTemplate);
    }

    // The packages with an enabled AppConfig or ExtensionConfigEntity, each once.
    public final List<String> getEnabledPackages() {
        return (List<String>) DBUtil.performBlocking(this.database, true, false, new QueryTemplate(16));
    }

    public final List<String> getPackageNames() {
        return (List<String>) DBUtil.performBlocking(this.database, true, false, new QueryTemplate(18));
    }

    // All configs, highest id first, queried again whenever the AppConfig table changes.
    public final LiveData<List<AppConfig>> getAllLive() {
        return (LiveData) this.database.getInvalidationTracker().createLiveData(new String[]{"AppConfig"}, false, new QueryTemplate(19));
    }

    /**
     * Kind 1 sends the whole array to handlerTable.insert, all within one writable transaction.
     */
    public final void insert(AppConfig... configs) {
        DBUtil.performBlocking(this.database, false, true, new EntityBatchWriter(this, configs, 1));
    }

    /**
     * Kind 0 runs the UPDATE OR ABORT statement once per config, matching each row by its id.
     */
    public final void update(AppConfig... configs) {
        DBUtil.performBlocking(this.database, false, true, new EntityBatchWriter(this, configs, 0));
    }

    public final void delete(AppConfig... configs) {
        DBUtil.performBlocking(this.database, false, true, new EntityBatchWriter(this, configs, 2));
    }
}
