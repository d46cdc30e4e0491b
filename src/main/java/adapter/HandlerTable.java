/*
 * One insert adapter serves three tables, chosen by kind at construction. createQuery returns the
 * SQL and bind fills its placeholders for the same kind, so the two switches must keep their
 * columns in step. Any kind other than 6 or 7, including 0, takes the default branch.
 */
package adapter;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import app.config3.AppConfig;
import app.config3.CollectionEntity;
import app.config3.ExtensionConfigEntity;

/**
 * Supplies the insert SQL and its binding per kind: 6 AppConfig, 7 CollectionEntity, 8 and above
 * ExtensionConfigEntity. An id of 0 is stored as NULL, so the row gets a new id.
 */
public final class HandlerTable extends EntityInsertAdapter<Object> {
    /**
     * kind is fixed for the adapter's lifetime. bind casts obj to that kind's entity class, so
     * passing any other entity throws ClassCastException.
     */
    public final int kind;

    public HandlerTable(int kind) {
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 6:
                // INSERT OR ABORT makes a constraint conflict fail the statement instead of
                // replacing the existing row.
                return "INSERT OR ABORT INTO `AppConfig` (`packageName`,`appName`,`versionName`,`description`,`config`,`enable`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            case 7:
                return "INSERT OR ABORT INTO `CollectionEntity` (`name`,`config`,`type`,`id`) VALUES (?,?,?,nullif(?, 0))";
            default:
                return "INSERT OR ABORT INTO `ExtensionConfigEntity` (`id`,`appName`,`packageName`,`config`,`enable`) VALUES (nullif(?, 0),?,?,?,?)";
        }
    }

    @Override
    public final void bind(SQLiteStatement statement, Object obj) {
        switch (this.kind) {
            case 6:
                AppConfig appConfig = (AppConfig) obj;
                // Placeholder indexes follow case 6's column order, with id last, at 7.
                statement.bindText(1, appConfig.getPackageName());
                statement.bindText(2, appConfig.getAppName());
                statement.bindText(3, appConfig.getVersionName());
                statement.bindText(4, appConfig.getDescription());
                statement.bindText(5, appConfig.getConfigs());
                // Booleans are stored as 1 or 0.
                statement.bindLong(6, appConfig.getEnable() ? 1L : 0L);
                statement.bindLong(7, appConfig.getId());
                return;
            case 7:
                CollectionEntity collectionEntity = (CollectionEntity) obj;
                statement.bindText(1, collectionEntity.getName());
                statement.bindText(2, collectionEntity.getConfig());
                statement.bindText(3, collectionEntity.getType());
                statement.bindLong(4, collectionEntity.getId());
                return;
            default:
                ExtensionConfigEntity extensionConfigEntity = (ExtensionConfigEntity) obj;
                // In this table id comes first, so it binds at 1, where nullif turns 0 into NULL.
                statement.bindLong(1, extensionConfigEntity.getId());
                statement.bindText(2, extensionConfigEntity.getAppName());
                statement.bindText(3, extensionConfigEntity.getPackageName());
                statement.bindText(4, extensionConfigEntity.getConfig());
                statement.bindLong(5, extensionConfigEntity.getEnable() ? 1L : 0L);
                return;
        }
    }
}
