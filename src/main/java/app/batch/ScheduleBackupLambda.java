/*
 * Runs one of two coroutine bodies for a TemplateViewModel, chosen by caseIndex. Case 0 runs a
 * query on the view model's database synchronously and then calls finish. Any other index reads
 * the current settings. For each enabled switch it enqueues a one-time BackupWorker request with a
 * fresh UUID and posts that UUID to the runner, local work to getState and cloud work to
 * getDialogState.
 */
package app.batch;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkManager;

import android.app.Application;

import androidx.room.util.DBUtil;

import littleWhiteDuck.AppSettings;
import app.pkg.FlagProperty;

import app.privilege.PrivilegeMode;

import app.util2.QueryTemplate;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.reflect.KProperty;

import kotlin.ResultKt;

import java.util.UUID;

import kotlinx.coroutines.CoroutineScope;

import me.galriZo.feature.backup.domain.BackupWorker;

import kotlin.Unit;

public final class ScheduleBackupLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int caseIndex;
    public final TemplateViewModel runner;

    public ScheduleBackupLambda(TemplateViewModel backupRunner, Continuation continuation, int i) {
        super(2, continuation);
        this.caseIndex = i;
        this.runner = backupRunner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance is bound to the new continuation; any non-zero index becomes 1, which
        // invokeSuspend handles the same as every other non-zero index.
        switch (caseIndex) {
            case 0:
                return new ScheduleBackupLambda(this.runner, continuation, 0);
            default:
                return new ScheduleBackupLambda(this.runner, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches create a fresh instance and run invokeSuspend at once; it has no
        // suspension point, so Unit is always its result.
        switch (caseIndex) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                Continuation continuation = (Continuation) obj2;
                ScheduleBackupLambda create = (ScheduleBackupLambda) create(coroutineScope, continuation);
                Unit unitValue = Unit.INSTANCE;
                create.invokeSuspend(unitValue);
                return unitValue;
            default:
                CoroutineScope coroutineScope2 = (CoroutineScope) obj;
                Continuation continuation2 = (Continuation) obj2;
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
                // Rethrows if the coroutine was resumed with a failed Result; a success value is
                // ignored.
                ResultKt.throwOnFailure(obj);
                QueryTemplate query = new QueryTemplate(24);
                // The query runs and returns before finish, so the backup begins only after
                // this database step.
                DBUtil.performBlocking(this.runner.getConfigHolder().getValue().database, false, true, query);
                this.runner.finish();
                return Unit.INSTANCE;
            default:
                TemplateViewModel backupRunner = this.runner;
                Application application = backupRunner.getApplication();
                ResultKt.throwOnFailure(obj);
                AppSettings flags = PrivilegeMode.INSTANCE.current();
                FlagProperty localBackup = flags.localBackup;
                // Each index must match that property's position in AppSettings.PROPERTIES: 4 for
                // the local switch, 5 for the cloud switch.
                KProperty[] properties = AppSettings.PROPERTIES;
                // Local backup switch
                if ((Boolean) localBackup.getValue(flags, properties[4])) {
                    // The request id is chosen here so that the same UUID can be posted afterwards
                    // and used to look this work up in WorkManager.
                    UUID uuid = UUID.randomUUID();
                    OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(BackupWorker.class);
                    // Asks for expedited execution; when the app's expedited quota is used up,
                    // WorkManager runs it as ordinary work instead of rejecting it.
                    requestBuilder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);
                    requestBuilder.setId(uuid);
                    // The worker gets one input entry, key LOCAL set to true, copied from the pair
                    // into Data.
                    kotlin.Pair[] pairs = new kotlin.Pair[1];
                    pairs[0] = new kotlin.Pair("LOCAL", Boolean.TRUE);
                    Data.Builder dataBuilder = new Data.Builder();
                    kotlin.Pair pair = pairs[0];
                    String key = (String) pair.getFirst();
                    dataBuilder.put(key, pair.getSecond());
                    Data inputData = dataBuilder.build();
                    requestBuilder.setInputData(inputData);
                    OneTimeWorkRequest request = requestBuilder.build();
                    WorkManager.getInstance(application).enqueue(request);
                    // The UUID is posted right after enqueue, before the work has run or finished.
                    backupRunner.getState().postValue(uuid);
                }
                // Settings are read again here, so a switch changed after the local request was
                // enqueued is seen by the cloud check.
                AppSettings flags2 = PrivilegeMode.INSTANCE.current();
                // Cloud backup switch
                if ((Boolean) flags2.cloudBackup.getValue(flags2, properties[5])) {
                    UUID uuid = UUID.randomUUID();
                    // Unlike the local request, cloud work waits until WorkManager sees a
                    // connected network, so it can stay queued while offline.
                    Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
                    OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(BackupWorker.class);
                    requestBuilder.setConstraints(constraints);
                    requestBuilder.setId(uuid);
                    kotlin.Pair[] pairs = new kotlin.Pair[1];
                    pairs[0] = new kotlin.Pair("CLOUD", Boolean.TRUE);
                    Data.Builder dataBuilder = new Data.Builder();
                    kotlin.Pair pair = pairs[0];
                    String key = (String) pair.getFirst();
                    dataBuilder.put(key, pair.getSecond());
                    Data inputData = dataBuilder.build();
                    requestBuilder.setInputData(inputData);
                    requestBuilder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);
                    OneTimeWorkRequest request = requestBuilder.build();
                    WorkManager.getInstance(application).enqueue(request);
                    // Cloud ids go to a separate holder, so with both switches on two ids are
                    // posted, one per request.
                    backupRunner.getDialogState().postValue(uuid);
                }
                // With both switches off nothing is enqueued or posted.
                return Unit.INSTANCE;
        }
    }
}
