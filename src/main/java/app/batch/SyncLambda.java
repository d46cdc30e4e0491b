/*
 * Runs one entity write on a background coroutine for BackupViewModel. caseIndex picks the
 * EntityWriteLambda mode: 0 uses mode 2, 1 uses mode 0 and any other value uses mode 1.
 * BackupViewModel launches cases 1 and 2. Each case takes the repository's DAO, copies the entity
 * array and runs the write through DBUtil.performBlocking on the DAO's database, blocking the
 * thread until it returns.
 */
package app.batch;

import app.config3.CollectionEntity;
import androidx.room.util.DBUtil;
import bridge.RecordStore_Impl;
import app.dao.EntityWriteLambda;
import app.data.Repository;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Arrays;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class SyncLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int caseIndex;
    /**
     * Kept as the caller's array reference; it is not copied until invokeSuspend runs.
     */
    public final CollectionEntity[] entities;
    public final BackupViewModel viewModel;

    public SyncLambda(BackupViewModel backupViewModel, CollectionEntity[] entities, Continuation continuation, int i) {
        super(2, continuation);
        this.caseIndex = i;
        this.viewModel = backupViewModel;
        this.entities = entities;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Rebuilds this lambda with the same view model and array for the new continuation; any
        // index other than 0 or 1 becomes 2, matching invokeSuspend's default.
        switch (caseIndex) {
            case 0:
                return new SyncLambda(this.viewModel, this.entities, continuation, 0);
            case 1:
                return new SyncLambda(this.viewModel, this.entities, continuation, 1);
            default:
                return new SyncLambda(this.viewModel, this.entities, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch creates a fresh instance and runs invokeSuspend immediately; since
        // invokeSuspend never suspends, returning Unit matches its result.
        switch (caseIndex) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                Continuation continuation = (Continuation) obj2;
                SyncLambda create = (SyncLambda) create(coroutineScope, continuation);
                Unit unitValue = Unit.INSTANCE;
                create.invokeSuspend(unitValue);
                return unitValue;
            case 1:
                CoroutineScope coroutineScope2 = (CoroutineScope) obj;
                Continuation continuation2 = (Continuation) obj2;
                SyncLambda create2 = (SyncLambda) create(coroutineScope2, continuation2);
                Unit unitValue2 = Unit.INSTANCE;
                create2.invokeSuspend(unitValue2);
                return unitValue2;
            default:
                CoroutineScope coroutineScope3 = (CoroutineScope) obj;
                Continuation continuation3 = (Continuation) obj2;
                SyncLambda create3 = (SyncLambda) create(coroutineScope3, continuation3);
                Unit unitValue3 = Unit.INSTANCE;
                create3.invokeSuspend(unitValue3);
                return unitValue3;
        }
    }

    // Each case runs the entity write inside a database transaction, with its own write mode.
    @Override
    public final Object invokeSuspend(Object obj) {
        switch (caseIndex) {
            case 0:
                // Rethrows if resumed with a failure; otherwise the value is unused.
                ResultKt.throwOnFailure(obj);
                Repository repository = this.viewModel.repository;
                CollectionEntity[] entityArray = this.entities;
                // Arrays.copyOf makes shallow copies, so the write sees the array as it was when
                // this runs, while the CollectionEntity objects stay shared with the caller.
                CollectionEntity[] entityCopy = Arrays.copyOf(entityArray, entityArray.length);
                // Repository.dao must be a RecordStore_Impl, otherwise this cast throws
                // ClassCastException before any write.
                RecordStore_Impl dao = (RecordStore_Impl) repository.dao;
                CollectionEntity[] entityCopy2 = Arrays.copyOf(entityCopy, entityCopy.length);
                // The flags ask for a writable connection inside a transaction; the call returns
                // only after the write does.
                DBUtil.performBlocking(dao.database, false, true, new EntityWriteLambda(dao, entityCopy2, 2));
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(obj);
                Repository repository2 = this.viewModel.repository;
                CollectionEntity[] entityArray2 = this.entities;
                CollectionEntity[] entityCopy3 = Arrays.copyOf(entityArray2, entityArray2.length);
                RecordStore_Impl dao2 = (RecordStore_Impl) repository2.dao;
                CollectionEntity[] entityCopy4 = Arrays.copyOf(entityCopy3, entityCopy3.length);
                // Case 1, launched by writeEntities, passes mode 0.
                DBUtil.performBlocking(dao2.database, false, true, new EntityWriteLambda(dao2, entityCopy4, 0));
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                Repository repository3 = this.viewModel.repository;
                CollectionEntity[] entityArray3 = this.entities;
                CollectionEntity[] entityCopy5 = Arrays.copyOf(entityArray3, entityArray3.length);
                RecordStore_Impl dao3 = (RecordStore_Impl) repository3.dao;
                CollectionEntity[] entityCopy6 = Arrays.copyOf(entityCopy5, entityCopy5.length);
                // Default, launched by setCollections, passes mode 1.
                DBUtil.performBlocking(dao3.database, false, true, new EntityWriteLambda(dao3, entityCopy6, 1));
                return Unit.INSTANCE;
        }
    }
}
