/*
 * Takes a plugin APK export through to installation. handleExportBundle reads the APK path, signed
 * flag and warning from a bundle, stores them on the fragment and starts the export.
 * onActivityResult ignores the result itself and uses those stored fields to fail, restart the
 * export or install the APK. Before dismissing the export dialog it sets dialogDismissedByUs, so
 * DialogDismissListener does not report a failure.
 */
package app.pluginlist;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.pkg.Toaster;

import kotlin.text.StringsKt;

import java.io.File;

import me.galriZo.R;

public final class PluginExportHandler implements ActivityResultCallback<ActivityResult> {
    public final HomeFragment fragment;

    public PluginExportHandler(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    public void handleExportBundle(Bundle bundle) {
        HomeFragment fragment = this.fragment;
        String apkPath = bundle.getString("export_plugin_apk_path");
        if (apkPath == null) {
            // A missing path becomes an empty string, so the blank check below catches it.
            apkPath = "";
        }
        // The signed flag defaults to true when the bundle lacks it; the warning may stay null.
        boolean z = bundle.getBoolean("export_plugin_apk_signed", true);
        String warningMsg = bundle.getString("export_plugin_apk_warning");
        if (StringsKt.isBlank(apkPath)) {
            Toaster.toast(fragment.getActivity(), fragment.getString(R.string.plugin_export_open_failed));
            return;
        }
        File apkFile = new File(apkPath);
        if (!apkFile.exists()) {
            Toaster.toast(fragment.getActivity(), fragment.getString(R.string.plugin_export_open_failed));
            return;
        }
        // Stored on the fragment so that onActivityResult can act on them once another activity
        // returns.
        fragment.exportApkPath = apkFile.getAbsolutePath();
        fragment.exportSigned = z;
        fragment.exportWarning = warningMsg;
        fragment.pendingExport = true;
        fragment.startExport(apkFile, warningMsg, z);
    }

    @Override
    public void onActivityResult(ActivityResult obj) {
        ActivityResult callbackResult = (ActivityResult) obj;
        HomeFragment fragment = this.fragment;
        // An unsigned export is reported as failed, whatever the result holds.
        if (!fragment.exportSigned) {
            fragment.onExportFailed();
        } else if (fragment.exportApkPath != null && !StringsKt.isBlank(fragment.exportApkPath)) {
            File fileObj = new File(fragment.exportApkPath);
            File installFile = fileObj.exists() ? fileObj : null;
            if (installFile == null) {
                fragment.onExportFailed();
                return;
            }
            Context ctx = fragment.getActivity();
            // From API 26 on, if the app still may not request package installs, the export starts
            // again with the stored warning and signed flag instead of installing.
            if (Build.VERSION.SDK_INT >= 26 && !ctx.getPackageManager().canRequestPackageInstalls()) {
                boolean z = fragment.exportSigned;
                fragment.startExport(installFile, fragment.exportWarning, z);
                return;
            }
            // Setting the flag before dismissing makes the dismiss listener skip onExportFailed
            // for this one dismissal.
            if (fragment.exportDialog != null && fragment.exportDialog.isShowing()) {
                fragment.dialogDismissedByUs = true;
                if (fragment.exportDialog != null) {
                    fragment.exportDialog.dismiss();
                }
            }
            fragment.installApk(installFile);
        } else {
            fragment.onExportFailed();
        }
    }
}
