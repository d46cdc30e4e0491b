package app.main.callbacks;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import kotlin.jvm.functions.Function1;

import app.pkg.Toaster;

import java.util.UUID;

import me.galriZo.R;
import me.galriZo.feature.main.ui.MainActivity;

import kotlin.Unit;

/**
 * Observer for auto-backup results. Type 0 reports cloud backups and any other type reports local
 * ones. uuid identifies the work whose observers are removed.
 */
public final class BackupResultHandler implements Function1 {
    public final int type;
    public final MainActivity activity;
    public final UUID uuid;

    public BackupResultHandler(MainActivity mainActivity, UUID uuid, int type) {
        this.type = type;
        this.activity = mainActivity;
        this.uuid = uuid;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.type;
        Unit unitValue = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        WorkInfo.State backupStatus = null;
        UUID uuid = this.uuid;

        int switchIndex = -1;
        switch (i) {
            case 0:
                WorkInfo backupResult = (WorkInfo) obj;
                int cloudRequestCode = MainActivity.REQUEST_CODE;
                // A null result or a null status never shows the failure toast.
                if ((backupResult != null ? backupResult.getState() : null) == WorkInfo.State.FAILED) {
                    Toaster.toast(mainActivity, mainActivity.getString(R.string.backup_tip_cloud_auto_backup_failed));
                }
                WorkInfo.State backupStatus2 = backupResult != null ? backupResult.getState() : null;
                if (backupStatus2 != null) {
                    // switchIndex stays -1 when there is no status, so the observers stay attached
                    // until a status arrives.
                    switchIndex = EnumSwitchMap.$SwitchMap$app$util3$BackupStatus[backupStatus2.ordinal()];
                }
                // Entries 1 and 2 of the switch map are the statuses that end observation. This
                // removes every observer the activity owns for this work id, so no further results
                // are delivered.
                if (switchIndex == 1 || switchIndex == 2) {
                    WorkManager.getInstance(mainActivity).getWorkInfoByIdLiveData(uuid).removeObservers(mainActivity);
                }
                return unitValue;
            default:
                WorkInfo backupResult2 = (WorkInfo) obj;
                int localRequestCode = MainActivity.REQUEST_CODE;
                if ((backupResult2 != null ? backupResult2.getState() : null) == WorkInfo.State.FAILED) {
                    Toaster.toast(mainActivity, mainActivity.getString(R.string.backup_tip_local_auto_backup_failed));
                }
                if (backupResult2 != null) {
                    backupStatus = backupResult2.getState();
                }
                if (backupStatus != null) {
                    switchIndex = EnumSwitchMap.$SwitchMap$app$util3$BackupStatus[backupStatus.ordinal()];
                }
                if (switchIndex == 1 || switchIndex == 2) {
                    WorkManager.getInstance(mainActivity).getWorkInfoByIdLiveData(uuid).removeObservers(mainActivity);
                }
                return unitValue;
        }
    }
}
