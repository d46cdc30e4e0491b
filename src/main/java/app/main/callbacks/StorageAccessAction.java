/*
 * Runs one of several storage-access steps for MainActivity, chosen by the type given at
 * construction, and returns Unit. Types 0 and 1 open the activity's registered launcher with a
 * document-tree URI for Android/media on primary storage. Type 2 asks for read and write external
 * storage permissions. Any other value defers to MainActivity.handleDefault, whose result is
 * returned as is.
 */
package app.main.callbacks;

import android.net.Uri;

import kotlin.jvm.functions.Function0;

import androidx.core.app.ActivityCompat;

import me.galriZo.feature.main.ui.MainActivity;

import kotlin.Unit;

public final class StorageAccessAction implements Function0 {
    public final int type;
    public final MainActivity activity;

    public StorageAccessAction(MainActivity mainActivity, int type) {
        this.type = type;
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.type;
        Unit unitValue = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                int mediaRequestCode = MainActivity.REQUEST_CODE;
                mainActivity.getStartActivityForData().launch(Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia"));
                return unitValue;
            case 1:
                int dataRequestCode = MainActivity.REQUEST_CODE;
                mainActivity.getStartActivityForData().launch(Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia"));
                return unitValue;
            case 2:
                int permissionRequestCode = MainActivity.REQUEST_CODE;
                // Request code 1 comes back in the activity's permission result callback, where it
                // identifies this request.
                ActivityCompat.requestPermissions(mainActivity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                return unitValue;
            default:
                return MainActivity.handleDefault(mainActivity);
        }
    }
}
