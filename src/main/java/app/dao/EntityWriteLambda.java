package app.dao;

import androidx.sqlite.SQLiteConnection;

import app.config3.CollectionEntity;
import bridge.RecordStore_Impl;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Applies one batch operation to the given CollectionEntity array on a connection, with the kinds
 * of app.bridge.EntityBatchWriter: 0 updates, 1 inserts, anything else deletes.
 */
public final class EntityWriteLambda implements Function1 {
    public final int kind;
    public final RecordStore_Impl dao;
    public final CollectionEntity[] entities;

    public EntityWriteLambda(RecordStore_Impl dao, CollectionEntity[] entities, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.entities = entities;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        switch (this.kind) {
            case 0:
                this.dao.collectionUpdater.handleMultiple(connection, this.entities);
                return Unit.INSTANCE;
            case 1:
                this.dao.collectionInserter.insert(connection, this.entities);
                return Unit.INSTANCE;
            default:
                this.dao.collectionDeleter.handleMultiple(connection, this.entities);
                return Unit.INSTANCE;
        }
    }
}
