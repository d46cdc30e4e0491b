/*
 * Wraps one batch write of extension configs as a function of an SQLite connection, which the
 * caller supplies as the single argument; it arrives as Object and is cast. The kind picks which
 * adapter on the DAO runs: the updater, the inserter or the deleter, all with the same entity
 * array. Every path returns Unit, Kotlin's value for a function with no result.
 */
package app.bridge;

import androidx.sqlite.SQLiteConnection;

import app.config3.ExtensionConfigEntity;
import bridge.RecordQueries_Impl;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Applies one batch operation to the given ExtensionConfigEntity array on a connection, with the
 * kinds of EntityBatchWriter: 0 updates, 1 inserts, anything else deletes.
 */
public final class BridgeStepTask implements Function1 {
    public final int kind;
    public final RecordQueries_Impl dao;
    public final ExtensionConfigEntity[] entities;

    public BridgeStepTask(RecordQueries_Impl dao, ExtensionConfigEntity[] entities, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.entities = entities;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        // Any kind other than 0 or 1, such as 2 or -1, falls through to the delete.
        switch (this.kind) {
            case 0:
                this.dao.extensionConfigUpdater.handleMultiple(connection, this.entities);
                return Unit.INSTANCE;
            case 1:
                this.dao.extensionConfigInserter.insert(connection, this.entities);
                return Unit.INSTANCE;
            default:
                this.dao.extensionConfigDeleter.handleMultiple(connection, this.entities);
                return Unit.INSTANCE;
        }
    }
}
