/*
 * Adapts one batch write of AppConfig entities to the Function1 callback that Room runs with an
 * open connection. The kind given at construction picks the operation for the whole array: 0
 * updates through the dao's update adapter and 1 inserts through its handler table. Any other
 * value deletes through its delete adapter. Every branch returns Unit.
 */
package app.bridge;

import androidx.sqlite.SQLiteConnection;

import app.config3.AppConfig;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class EntityBatchWriter implements Function1 {
    public final int kind;
    public final ConfigDao dao;
    public final AppConfig[] entities;

    public EntityBatchWriter(ConfigDao configDao, AppConfig[] appConfigArr, int i) {
        this.kind = i;
        this.dao = configDao;
        this.entities = appConfigArr;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        SQLiteConnection connection = (SQLiteConnection) obj;
        switch (i) {
            case 0:
                this.dao.appConfigUpdater.handleMultiple(connection, this.entities);
                return Unit.INSTANCE;
            case 1:
                this.dao.handlerTable.insert(connection, this.entities);
                return Unit.INSTANCE;
            // Every kind other than 0 or 1 lands here, not only 2.
            default:
                this.dao.appConfigDeleter.handleMultiple(connection, this.entities);
                return Unit.INSTANCE;
        }
    }
}
