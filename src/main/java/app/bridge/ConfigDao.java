package app.bridge;

import adapter.HandlerTable;
import app.util2.QueryTemplate;
import java.util.List;
import query.QueryRunner;
import storage.Database;

/**
 * Holds the adapters for AppConfig writes; deleter uses kind 0 (delete by id), updater kind 1
 * (full update by id).
 */
public final class ConfigDao {
    public final HandlerTable handlerTable;
    public final EntityMutationAdapter appConfigDeleter;
    public final EntityMutationAdapter appConfigUpdater;
    public final Database database;

    public ConfigDao(Database database) {
        this.database = database;
        this.handlerTable = new HandlerTable(6);
        this.appConfigDeleter = new EntityMutationAdapter(0);
        this.appConfigUpdater = new EntityMutationAdapter(1);
    }

    public final List loadConfigs() {
        QueryTemplate queryTemplate = new QueryTemplate(17);
        Database database = this.database;
        // The two boolean flags are passed through to QueryRunner.query unchanged, with the result
        // cast to a List.
        return (List) QueryRunner.query(database, true, false, queryTemplate);
    }
}
