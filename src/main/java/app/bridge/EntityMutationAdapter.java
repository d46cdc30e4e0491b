/*
 * Supplies Room's delete-or-update adapter with SQL text and parameter binding for three tables,
 * chosen by a kind fixed at construction. Kinds 0, 2 and 4 delete an AppConfig, CollectionEntity
 * or ExtensionConfigEntity row by id. Kinds 1 and 3 rewrite every column of an AppConfig or
 * CollectionEntity row, and any other kind does the same for an ExtensionConfigEntity row.
 * createQuery and bind read the same kind field, so the positions bind fills always follow the
 * placeholders of the query it pairs with. The object passed to bind must be of the entity type
 * that kind expects, or the cast throws ClassCastException.
 */
package app.bridge;

import app.config3.AppConfig;
import app.config3.CollectionEntity;
import app.config3.ExtensionConfigEntity;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

public final class EntityMutationAdapter extends EntityDeleteOrUpdateAdapter<Object> {
    public final int kind;

    public EntityMutationAdapter(int kind) {
        this.kind = kind;
    }

    @Override // androidx.room.EntityDeleteOrUpdateAdapter
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `AppConfig` WHERE `id` = ?";
            case 1:
                // OR ABORT stops this statement on a constraint conflict. The id column is also
                // set from a parameter, so bind supplies the id twice.
                return "UPDATE OR ABORT `AppConfig` SET `packageName` = ?,`appName` = ?,`versionName` = ?,`description` = ?,`config` = ?,`enable` = ?,`id` = ? WHERE `id` = ?";
            case 2:
                return "DELETE FROM `CollectionEntity` WHERE `id` = ?";
            case 3:
                return "UPDATE OR ABORT `CollectionEntity` SET `name` = ?,`config` = ?,`type` = ?,`id` = ? WHERE `id` = ?";
            case 4:
                return "DELETE FROM `ExtensionConfigEntity` WHERE `id` = ?";
            // Any kind above 4 or below 0 also falls here and yields the ExtensionConfigEntity
            // update.
            default:
                return "UPDATE OR ABORT `ExtensionConfigEntity` SET `id` = ?,`appName` = ?,`packageName` = ?,`config` = ?,`enable` = ? WHERE `id` = ?";
        }
    }

    @Override // androidx.room.EntityDeleteOrUpdateAdapter
    public final void bind(SQLiteStatement closableResource, Object obj) {
        switch (this.kind) {
            case 0:
                closableResource.bindLong(1, ((AppConfig) obj).getId());
                return;
            case 1:
                // Positions 1 to 6 follow the SET list order. For an AppConfig with id 7, the
                // value 7 is bound at 7 as the new id and again at 8 for the WHERE clause, so the
                // row keeps its id.
                AppConfig appConfig = (AppConfig) obj;
                closableResource.bindText(1, appConfig.getPackageName());
                closableResource.bindText(2, appConfig.getAppName());
                closableResource.bindText(3, appConfig.getVersionName());
                closableResource.bindText(4, appConfig.getDescription());
                closableResource.bindText(5, appConfig.getConfigs());
                // The boolean is stored as an integer: true as 1, false as 0.
                closableResource.bindLong(6, appConfig.getEnable() ? 1L : 0L);
                closableResource.bindLong(7, appConfig.getId());
                closableResource.bindLong(8, appConfig.getId());
                return;
            case 2:
                closableResource.bindLong(1, ((CollectionEntity) obj).getId());
                return;
            case 3:
                CollectionEntity collectionEntity = (CollectionEntity) obj;
                closableResource.bindText(1, collectionEntity.getName());
                closableResource.bindText(2, collectionEntity.getConfig());
                closableResource.bindText(3, collectionEntity.getType());
                closableResource.bindLong(4, collectionEntity.getId());
                closableResource.bindLong(5, collectionEntity.getId());
                return;
            case 4:
                closableResource.bindLong(1, ((ExtensionConfigEntity) obj).getId());
                return;
            default:
                // Here id comes first in the SET list, so it binds at 1 and again at 6 for WHERE.
                // This order differs from the AppConfig update, and reusing its indexes would
                // shift every column.
                ExtensionConfigEntity extensionConfigEntity = (ExtensionConfigEntity) obj;
                closableResource.bindLong(1, extensionConfigEntity.getId());
                closableResource.bindText(2, extensionConfigEntity.getAppName());
                closableResource.bindText(3, extensionConfigEntity.getPackageName());
                closableResource.bindText(4, extensionConfigEntity.getConfig());
                closableResource.bindLong(5, extensionConfigEntity.getEnable() ? 1L : 0L);
                closableResource.bindLong(6, extensionConfigEntity.getId());
                return;
        }
    }
}
