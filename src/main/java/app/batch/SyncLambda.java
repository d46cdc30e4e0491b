package app.batch;

import app.config3.CollectionEntity;
import app.dao.EntityDao;
import app.dao.EntityWriteLambda;
import app.data.Repository;

import callbacks.u6e6u6d6u6df;

import id.u6e6u6d6u6da;

import java.util.Arrays;

import ma.u6e6u6d7u6e1;

import kotlin.Unit;

/**
 * One class serves three write operations. caseIndex picks which one runs and is kept by every
 * copy made in create.
 */
public final class SyncLambda extends u9.u6e6u6d6u6e7 implements u6e6u6d6u6df {
    public final int caseIndex;
    public final CollectionEntity[] entities;
    public final BackupViewModel viewModel;

    public SyncLambda(BackupViewModel backupViewModel, CollectionEntity[] entities, s9.u6e5u6e1u6ecu6e5 continuation, int i) {
        super(2, continuation);
        this.caseIndex = i;
        this.viewModel = backupViewModel;
        this.entities = entities;
    }

    @Override
    public final s9.u6e5u6e1u6ecu6e5 create(Object obj, s9.u6e5u6e1u6ecu6e5 continuation) {
        // Any caseIndex other than 0 or 1 comes back as 2, so a new case needs its own branch here
        // and in invoke and invokeSuspend.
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
        // Each call builds a fresh instance for the given continuation and runs it at once with
        // the unit value. The unit value is returned whatever the write does.
        switch (caseIndex) {
            case 0:
                u6e6u6d7u6e1 coroutineScope = (u6e6u6d7u6e1) obj;
                s9.u6e5u6e1u6ecu6e5 continuation = (s9.u6e5u6e1u6ecu6e5) obj2;
                SyncLambda create = (SyncLambda) create(coroutineScope, continuation);
                Unit unitValue = Unit.INSTANCE;
                create.invokeSuspend(unitValue);
                return unitValue;
            case 1:
                u6e6u6d7u6e1 coroutineScope2 = (u6e6u6d7u6e1) obj;
                s9.u6e5u6e1u6ecu6e5 continuation2 = (s9.u6e5u6e1u6ecu6e5) obj2;
                SyncLambda create2 = (SyncLambda) create(coroutineScope2, continuation2);
                Unit unitValue2 = Unit.INSTANCE;
                create2.invokeSuspend(unitValue2);
                return unitValue2;
            default:
                u6e6u6d7u6e1 coroutineScope3 = (u6e6u6d7u6e1) obj;
                s9.u6e5u6e1u6ecu6e5 continuation3 = (s9.u6e5u6e1u6ecu6e5) obj2;
                SyncLambda create3 = (SyncLambda) create(coroutineScope3, continuation3);
                Unit unitValue3 = Unit.INSTANCE;
                create3.invokeSuspend(unitValue3);
                return unitValue3;
        }
    }

    // Each case runs the entity write inside a database transaction, with its own write mode.
    @Override
    public final Object invokeSuspend(Object obj) {
        // caseIndex maps to the EntityWriteLambda mode as 0 to 2, 1 to 0 and any other value to 1.
        // Keep this mapping in step with callers such as BackupViewModel.writeEntities.
        switch (caseIndex) {
            case 0:
                u6e6u6d6u6da.ۦۗۧ(obj);
                Repository repository = this.viewModel.repository;
                CollectionEntity[] entityArray = this.entities;
                // The write works on its own copy of the array. Reordering or replacing slots in
                // the caller's array afterwards does not change what is written, but the entity
                // objects themselves are shared. An empty array still runs the transaction, with
                // nothing to write.
                CollectionEntity[] entityCopy = Arrays.copyOf(entityArray, entityArray.length);
                EntityDao dao = (EntityDao) repository.dao;
                CollectionEntity[] entityCopy2 = Arrays.copyOf(entityCopy, entityCopy.length);
                t6.u6e6u6d6u6eb.ۦۗۛ(dao.database, false, true, new EntityWriteLambda(dao, entityCopy2, 2));
                return Unit.INSTANCE;
            case 1:
                u6e6u6d6u6da.ۦۗۧ(obj);
                Repository repository2 = this.viewModel.repository;
                CollectionEntity[] entityArray2 = this.entities;
                CollectionEntity[] entityCopy3 = Arrays.copyOf(entityArray2, entityArray2.length);
                EntityDao dao2 = (EntityDao) repository2.dao;
                CollectionEntity[] entityCopy4 = Arrays.copyOf(entityCopy3, entityCopy3.length);
                t6.u6e6u6d6u6eb.ۦۗۛ(dao2.database, false, true, new EntityWriteLambda(dao2, entityCopy4, 0));
                return Unit.INSTANCE;
            default:
                u6e6u6d6u6da.ۦۗۧ(obj);
                Repository repository3 = this.viewModel.repository;
                CollectionEntity[] entityArray3 = this.entities;
                CollectionEntity[] entityCopy5 = Arrays.copyOf(entityArray3, entityArray3.length);
                EntityDao dao3 = (EntityDao) repository3.dao;
                CollectionEntity[] entityCopy6 = Arrays.copyOf(entityCopy5, entityCopy5.length);
                t6.u6e6u6d6u6eb.ۦۗۛ(dao3.database, false, true, new EntityWriteLambda(dao3, entityCopy6, 1));
                return Unit.INSTANCE;
        }
    }
}
