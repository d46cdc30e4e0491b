/*
 * Wraps the system PackageManager for queries about installed apps and for opening their launch or
 * settings screens. The queries read the manager through one lazily created instance taken from
 * the application context on first use. Lookups that fail by package name map to fixed fallbacks
 * ("NULL", false, the default icon or a toast) instead of throwing. The two list methods split the
 * installed packages by the system flag.
 */
package app.pkg;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.ContextUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import me.galriZo.R;

public abstract class PackageUtils {
    /**
     * The application context is needed only at first access. LazyKt.lazy without a mode runs the
     * initializer once under synchronization.
     */
    public static final Lazy PACKAGE_MANAGER;

    static {
        PACKAGE_MANAGER = LazyKt.lazy(() -> ContextUtils.appContext().getPackageManager());
    }

    public static PackageManager packageManager() {
        return (PackageManager) PACKAGE_MANAGER.getValue();
    }

    public static String getAppLabel(String packageName) {
        Object label;
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package. The catch turns
            // any throwable into a Result.Failure marker, which the return maps to "NULL".
            ApplicationInfo applicationInfo = packageManager().getPackageInfo(packageName, 0).applicationInfo;
            // With no application info, String.valueOf receives null and the label becomes the
            // text "null". That differs from the "NULL" returned on failure.
            label = String.valueOf(applicationInfo != null ? applicationInfo.loadLabel(packageManager()) : null);
        } catch (Throwable th) {
            label = new Result.Failure(th);
        }
        return (String) (label instanceof Result.Failure ? "NULL" : label);
    }

    public static String getVersionName(String packageName) {
        Object failure;
        try {
            failure = packageManager().getPackageInfo(packageName, 0).versionName;
            if (failure == null) {
                // A package without a version name reports "not define" rather than null.
                failure = "not define";
            }
        } catch (Throwable th) {
            failure = new Result.Failure(th);
        }
        return (String) (failure instanceof Result.Failure ? "NULL" : failure);
    }

    public static void launchApp(Context context, String packageName) {
        try {
            PackageInfo packageInfo;
            try {
                packageInfo = packageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // A missing package is only logged and leaves packageInfo null, so nothing is
                // started and no toast is shown.
                packageInfo = null;
            }
            if (packageInfo != null) {
                context.startActivity(packageManager().getLaunchIntentForPackage(packageName));
            }
        } catch (Exception unused) {
            // Any exception from getting or starting the launch intent ends here. The duration 0
            // is Toast.LENGTH_SHORT.
            Toast.makeText(context, context.getString(R.string.app_launch_failed_tip), 0).show();
        }
    }

    public static void openAppSettings(Context context, String packageName) {
        Intent hideDefaultSystemLauncher = new Intent();
        hideDefaultSystemLauncher.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Addresses the system app details screen with a "package:" URI, for example
        // "package:com.example.app".
        hideDefaultSystemLauncher.setData(Uri.parse("package:".concat(packageName)));
        context.startActivity(hideDefaultSystemLauncher);
    }

    // Packages with application info that lack ApplicationInfo.FLAG_SYSTEM (1).
    public static ArrayList getUserPackages() {
        List<PackageInfo> installedPackages = packageManager().getInstalledPackages(0);
        ArrayList arrayList = new ArrayList();
        for (Object obj : installedPackages) {
            ApplicationInfo applicationInfo = ((PackageInfo) obj).applicationInfo;
            if (applicationInfo != null && (applicationInfo.flags & 1) == 0) {
                arrayList.add(obj);
            }
        }
        // Returns PackageInfo objects in the order the manager listed them.
        return arrayList;
    }

    public static boolean isInstalled(String packageName) {
        Object result;
        try {
            // An uninstalled package throws NameNotFoundException, which the catch reports as
            // false, so true means the lookup succeeded.
            result = Boolean.valueOf(packageManager().getPackageInfo(packageName, 0) != null);
        } catch (Throwable th) {
            result = new Result.Failure(th);
        }
        return (Boolean) (result instanceof Result.Failure ? Boolean.FALSE : result);
    }

    public static Drawable getAppIcon(String packageName) {
        try {
            return packageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            // Unknown packages get the platform's default activity icon instead of null.
            return packageManager().getDefaultActivityIcon();
        }
    }

    // Packages flagged as system apps, plus those without application info.
    public static ArrayList getSystemPackages() {
        List<PackageInfo> installedPackages = packageManager().getInstalledPackages(0);
        ArrayList arrayList = new ArrayList();
        for (Object obj : installedPackages) {
            ApplicationInfo applicationInfo = ((PackageInfo) obj).applicationInfo;
            // This is the exact complement of the test in getUserPackages, so for the same
            // installed list each package lands in exactly one of the two lists.
            if (applicationInfo != null && (applicationInfo.flags & 1) == 0) {
                continue;
            } else {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }
}
