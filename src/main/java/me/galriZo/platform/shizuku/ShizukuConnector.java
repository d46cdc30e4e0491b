package me.galriZo.platform.shizuku;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;

import app.pkg.LogWorker;
import com.bumptech.glide.ContextUtils;
import rikka.shizuku.Shizuku;

/**
 * Binds FileService as a Shizuku user service (a process Shizuku starts with its own rights) and
 * keeps it in ShizukuServiceHolder.service until the connection or Shizuku's binder dies.
 */
public final class ShizukuConnector {
    private static final int REQUEST_CODE = 1;

    private static final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            ShizukuServiceHolder.service = IFileService.Stub.asInterface(binder);
            ShizukuState.active = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            ShizukuServiceHolder.service = null;
            new LogWorker(2, null).run();
        }
    };

    static {
        Shizuku.addBinderDeadListener(() -> connection.onServiceDisconnected(null));
        // The service is bound as soon as the user allows the app in Shizuku.
        Shizuku.addRequestPermissionResultListener((requestCode, grantResult) -> {
            if (requestCode == REQUEST_CODE && grantResult == PackageManager.PERMISSION_GRANTED) {
                bind();
            }
        });
    }

    private ShizukuConnector() {
    }

    /**
     * Needs Shizuku's binder; without the app's Shizuku permission it asks for it first.
     */
    public static void connect() {
        if (ShizukuServiceHolder.service != null) {
            return;
        }
        if (Shizuku.checkSelfPermission() != PackageManager.PERMISSION_GRANTED) {
            Shizuku.requestPermission(REQUEST_CODE);
            return;
        }
        bind();
    }

    private static void bind() {
        ComponentName component = new ComponentName(ContextUtils.appContext().getPackageName(), FileService.class.getName());
        Shizuku.bindUserService(new Shizuku.UserServiceArgs(component).processNameSuffix("file").daemon(false), connection);
    }
}
