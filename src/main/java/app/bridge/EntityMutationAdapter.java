package app.bridge;

import adapter.ClassLoaderHolder;
import app.config3.AppConfig;
import app.config3.CollectionEntity;
import app.config3.ExtensionConfigEntity;
import sql.ClosableResource;

/**
 * Supplies SQL and parameter binding per kind: even kinds delete by id, odd kinds update all
 * columns; 0-1 AppConfig, 2-3 CollectionEntity, 4 and above ExtensionConfigEntity.
 */
public final class EntityMutationAdapter extends ClassLoaderHolder {
    public final int kind;

    public EntityMutationAdapter(int kind) {
        this.kind = kind;
    }

    @Override // adapter.ClassLoaderHolder
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `AppConfig` WHERE `id` = ?";
            case 1:
                // OR ABORT makes a constraint conflict fail the statement instead of replacing
                // rows.
                return "UPDATE OR ABORT `AppConfig` SET `packageName` = ?,`appName` = ?,`versionName` = ?,`description` = ?,`config` = ?,`enable` = ?,`id` = ? WHERE `id` = ?";
            case 2:
                return "DELETE FROM `CollectionEntity` WHERE `id` = ?";
            case 3:
                return "UPDATE OR ABORT `CollectionEntity` SET `name` = ?,`config` = ?,`type` = ?,`id` = ? WHERE `id` = ?";
            case 4:
                return "DELETE FROM `ExtensionConfigEntity` WHERE `id` = ?";
            default:
                // Unlike the other updates, id is the first SET column here, so binding order
                // differs.
                return "UPDATE OR ABORT `ExtensionConfigEntity` SET `id` = ?,`appName` = ?,`packageName` = ?,`config` = ?,`enable` = ? WHERE `id` = ?";
        }
    }

    @Override // adapter.ClassLoaderHolder
    public final void bind(ClosableResource closableResource, Object obj) {
        switch (this.kind) {
            case 0:
                closableResource.bindLong(((AppConfig) obj).getId(), 1);
                return;
            case 1:
                AppConfig appConfig = (AppConfig) obj;
                closableResource.bindString(1, appConfig.getPackageName());
                closableResource.bindString(2, appConfig.getAppName());
                closableResource.bindString(3, appConfig.getVersionName());
                closableResource.bindString(4, appConfig.getDescription());
                closableResource.bindString(5, appConfig.getConfig());
                closableResource.bindLong(appConfig.isEnable() ? 1L : 0L, 6);
                // The id is bound twice: index 7 sets the column, index 8 feeds the WHERE clause,
                // both with the current id.
                closableResource.bindLong(appConfig.getId(), 7);
                closableResource.bindLong(appConfig.getId(), 8);
                return;
            case 2:
                closableResource.bindLong(((CollectionEntity) obj).getId(), 1);
                return;
            case 3:
                CollectionEntity collectionEntity = (CollectionEntity) obj;
                closableResource.bindString(1, collectionEntity.getName());
                closableResource.bindString(2, collectionEntity.getConfig());
                closableResource.bindString(3, collectionEntity.getType());
                // Indices 4 and 5 both take the id, for the SET and WHERE placeholders.
                closableResource.bindLong(collectionEntity.getId(), 4);
                closableResource.bindLong(collectionEntity.getId(), 5);
                return;
            case 4:
                closableResource.bindLong(((ExtensionConfigEntity) obj).getId(), 1);
                return;
            default:
                ExtensionConfigEntity extensionConfigEntity = (ExtensionConfigEntity) obj;
                // Id goes first to match the SET order, and again at 6 for the WHERE clause.
                closableResource.bindLong(extensionConfigEntity.getId(), 1);
                closableResource.bindString(2, extensionConfigEntity.getAppName());
                closableResource.bindString(3, extensionConfigEntity.getPackageName());
                closableResource.bindString(4, extensionConfigEntity.getConfig());
                closableResource.bindLong(extensionConfigEntity.isEnable() ? 1L : 0L, 5);
                closableResource.bindLong(extensionConfigEntity.getId(), 6);
                return;
        }
    }
}
