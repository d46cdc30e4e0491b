package app.bridge;

import adapter.HandlerTable;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import java.util.List;

/**
 * Holds the adapters for AppConfig writes; deleter uses kind 0 (delete by id), updater kind 1
 * (full update by id).
 */
public final class ConfigDao {
    public final HandlerTable handlerTable;
    public final EntityMutationAdapter appConfigDeleter;
    public final EntityMutationAdapter appConfigUpdater;
    public final RoomDatabase database;

    public ConfigDao(RoomDatabase database) {
        this.database = database;
        this.handlerTable = new HandlerTable(6);
        this.appConfigDeleter = new EntityMutationAdapter(0);
        this.appConfigUpdater = new EntityMutationAdapter(1);
    }

    public final List loadConfigs() {
        TableQuery queryTemplate = new TableQuery(17);
        RoomDatabase database = this.database;
        // Read-only and outside a transaction, with the result cast to a List.
        return (List) DBUtil.performBlocking(database, true, false, queryTemplate);
    }
}
