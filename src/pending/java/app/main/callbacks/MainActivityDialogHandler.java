package app.main.callbacks;

import androidx.work.WorkManager;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.dialog.handlers.ObserverAdapter;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import java.util.UUID;

import me.galriZo.feature.main.ui.MainActivity;

public final class MainActivityDialogHandler implements Function1<Object, Unit> {
    public final int action;
    public final MainActivity mainActivity;

    public MainActivityDialogHandler(MainActivity mainActivity, int i) {
        this.action = i;
        this.mainActivity = mainActivity;
    }

    @Override
    public final Unit invoke(Object obj) {
        Unit unitValue = Unit.INSTANCE;
        MainActivity mainActivity = this.mainActivity;
        // Actions 0 and 1 take a UUID and differ only in the mode passed to BackupResultHandler (1
        // versus 0); any other action takes a DialogInterface.
        switch (this.action) {
            case 0:
                UUID uuid = (UUID) obj;
                // A null UUID skips observing entirely but still returns the unit value.
                if (uuid != null) {
                    WorkManager.getInstance(mainActivity)
                            .getWorkInfoByIdLiveData(uuid)
                            .observe(mainActivity, new ObserverAdapter(new BackupResultHandler(mainActivity, uuid, 1), 0));
                }
                return unitValue;
            case 1:
                UUID uuid2 = (UUID) obj;
                if (uuid2 != null) {
                    WorkManager.getInstance(mainActivity)
                            .getWorkInfoByIdLiveData(uuid2)
                            .observe(mainActivity, new ObserverAdapter(new BackupResultHandler(mainActivity, uuid2, 0), 0));
                }
                return unitValue;
            default:
                // The dialog argument is cast but unused; only the release page is opened.
                DialogInterface dialogInterface = (DialogInterface) obj;
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://github.com/example-dev/example-app/releases/latest"));
                mainActivity.startActivity(intent);
                return unitValue;
        }
    }
}
