package app.batch;

import a3.u6e6u6d6u6d8;
import a3.u6e6u6d7u6e7;

import android.app.Application;

import androidx.lifecycle.u6e6u6d8u6d8;

import app.pkg.FeatureFlags;
import app.pkg.FlagProperty;

import app.privilege.PrivilegeMode;

import app.util2.QueryTemplate;

import callbacks.u6e6u6d6u6df;

import h3.u6e6u6d6u6dc;

import id.u6e6u6d6u6da;

import java.util.UUID;

import ma.u6e6u6d7u6e1;

import me.galriZo.feature.backup.domain.BackupWorker;

import kotlin.Unit;

/**
 * Case 0 runs a database step and then starts the backup. Any other case enqueues a backup work
 * request for each backup switch that is on.
 */
public final class ScheduleBackupLambda extends u9.u6e6u6d6u6e7 implements u6e6u6d6u6df {
    public final int caseIndex;
    public final BackupRunner runner;

    public ScheduleBackupLambda(BackupRunner backupRunner, s9.u6e5u6e1u6ecu6e5 continuation, int i) {
        super(2, continuation);
        this.caseIndex = i;
        this.runner = backupRunner;
    }

    @Override
    public final s9.u6e5u6e1u6ecu6e5 create(Object obj, s9.u6e5u6e1u6ecu6e5 continuation) {
        switch (caseIndex) {
            case 0:
                return new ScheduleBackupLambda(this.runner, continuation, 0);
            default:
                return new ScheduleBackupLambda(this.runner, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (caseIndex) {
            case 0:
                u6e6u6d7u6e1 coroutineScope = (u6e6u6d7u6e1) obj;
                s9.u6e5u6e1u6ecu6e5 continuation = (s9.u6e5u6e1u6ecu6e5) obj2;
                ScheduleBackupLambda create = (ScheduleBackupLambda) create(coroutineScope, continuation);
                Unit unitValue = Unit.INSTANCE;
                create.invokeSuspend(unitValue);
                return unitValue;
            default:
                u6e6u6d7u6e1 coroutineScope2 = (u6e6u6d7u6e1) obj;
                s9.u6e5u6e1u6ecu6e5 continuation2 = (s9.u6e5u6e1u6ecu6e5) obj2;
                ScheduleBackupLambda create2 = (ScheduleBackupLambda) create(coroutineScope2, continuation2);
                Unit unitValue2 = Unit.INSTANCE;
                create2.invokeSuspend(unitValue2);
                return unitValue2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (caseIndex) {
            case 0:
                u6e6u6d6u6da.ۦۗۧ(obj);
                QueryTemplate query = new QueryTemplate(24);
                // The query runs and returns before startBackup, so the backup begins only after
                // this database step.
                t6.u6e6u6d6u6eb.ۦۗۛ(this.runner.repository.database, false, true, query);
                BackupRunner.startBackup(this.runner);
                return Unit.INSTANCE;
            default:
                BackupRunner backupRunner = this.runner;
                Application application = backupRunner.application;
                u6e6u6d6u6da.ۦۗۧ(obj);
                FeatureFlags flags = PrivilegeMode.current();
                FlagProperty localBackup = flags.localBackup;
                // Each index must match that property's position in the FeatureFlags delegated
                // properties: 16 for the local switch, 15 for the cloud switch.
                ha.u6e6u6d6u6e1[] properties = FeatureFlags.$$delegatedProperties;
                // Local backup switch
                if ((Boolean) localBackup.getValue(flags, properties[16])) {
                    // The id is fixed before build, so the id stored in localBackupId is the one
                    // the enqueued work carries.
                    UUID uuid = UUID.randomUUID();
                    u6e6u6d8u6d8 requestBuilder = new u6e6u6d8u6d8(BackupWorker.class);
                    u6e6u6d6u6dc workSpec = (u6e6u6d6u6dc) requestBuilder.ۦۖۚ;
                    workSpec.ۦۖۜ = true;
                    workSpec.ۦۖۖ = 1;
                    requestBuilder.ۦۗ۟(uuid);
                    o9.u6e6u6d6u6e1[] pairs = new o9.u6e6u6d6u6e1[1];
                    // The worker receives a single "LOCAL" flag, which tells this request apart
                    // from the cloud one.
                    pairs[0] = new o9.u6e6u6d6u6e1("LOCAL", Boolean.TRUE);
                    u6e6u6d6u6d8 dataBuilder = new u6e6u6d6u6d8(3);
                    o9.u6e6u6d6u6e1 pair = pairs[0];
                    String key = (String) pair.ۦۖۤ;
                    dataBuilder.ۦۖ۬(pair.ۦۖۥ, key);
                    z2.u6e6u6d6u6e0 inputData = dataBuilder.ۦۖۨ();
                    ((u6e6u6d6u6dc) requestBuilder.ۦۖۚ).ۦۖۢ = inputData;
                    z2.u6e6u6d6u6d6 request = requestBuilder.ۦۖۤ();
                    u6e6u6d7u6e7.ۦۖۨ(application).ۦۖ۫(request);
                    // The id is published only after the request is enqueued.
                    backupRunner.localBackupId.ۦۖۚ(uuid);
                }
                // The flags are read again, and the two switches are checked separately. Both may
                // be on, and then two separate requests are enqueued.
                FeatureFlags flags2 = PrivilegeMode.current();
                // Cloud backup switch
                if ((Boolean) flags2.cloudBackup.getValue(flags2, properties[15])) {
                    UUID uuid = UUID.randomUUID();
                    // Only the cloud request gets these constraints. The local request has none.
                    z2.u6e6u6d6u6ec constraints = new z2.u6e6u6d6u6ec(14);
                    u6e6u6d8u6d8 requestBuilder = new u6e6u6d8u6d8(BackupWorker.class);
                    ((u6e6u6d6u6dc) requestBuilder.ۦۖۚ).ۦۖۤ = constraints;
                    requestBuilder.ۦۗ۟(uuid);
                    o9.u6e6u6d6u6e1[] pairs = new o9.u6e6u6d6u6e1[1];
                    // The worker receives a single "CLOUD" flag.
                    pairs[0] = new o9.u6e6u6d6u6e1("CLOUD", Boolean.TRUE);
                    u6e6u6d6u6d8 dataBuilder = new u6e6u6d6u6d8(3);
                    o9.u6e6u6d6u6e1 pair = pairs[0];
                    String key = (String) pair.ۦۖۤ;
                    dataBuilder.ۦۖ۬(pair.ۦۖۥ, key);
                    z2.u6e6u6d6u6e0 inputData = dataBuilder.ۦۖۨ();
                    u6e6u6d6u6dc workSpec = (u6e6u6d6u6dc) requestBuilder.ۦۖۚ;
                    workSpec.ۦۖۢ = inputData;
                    workSpec.ۦۖۜ = true;
                    workSpec.ۦۖۖ = 1;
                    z2.u6e6u6d6u6d6 request = requestBuilder.ۦۖۤ();
                    u6e6u6d7u6e7.ۦۖۨ(application).ۦۖ۫(request);
                    // Recorded after enqueue, in the same way as localBackupId.
                    backupRunner.cloudBackupId.ۦۖۚ(uuid);
                }
                return Unit.INSTANCE;
        }
    }
}
