/*
 * Writes and deletes two per-package JSON files, extensionConfig.json and customConfig.json, under
 * the package's folder in Android/media, and reports whether the chosen backend is ready. Each
 * UrlFilter method first returns true for a package that is not installed. It then switches on the
 * mode fixed at construction. The two delete methods in the shell mode check whether the other
 * file still exists, so the shared GalriZo folder is removed only once neither config is left.
 */
package app.config2;

import androidx.core.content.ContextCompat;

import app.pkg.FileUtils;
import app.pkg.PackageUtils;

import com.bumptech.glide.ContextUtils;
import com.topjohnwu.superuser.Shell;

import id.ViewHelper;

import java.io.File;

import app.hook.UrlFilter;

import app.util3.MiscUtils;

import app.galrizo.GalriZoFiles;
import kotlin.text.StringsKt;
import module.ModuleStatus;

/**
 * Every operation dispatches on mode: 0 uses GalriZoFiles, 1 uses direct file access, and any
 * other value uses ViewHelper and a shell.
 */
public final class ConfigFileHandler implements UrlFilter {

    public final int mode; // selects the storage backend used by every operation

    public ConfigFileHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean needsFallback(String pkg) {
        // After the two shared guards, each mode returns its backend's own readiness check, so
        // false means the guards passed but that backend lacks the access it needs.
        switch (mode) {
            // In every mode, a package that is not installed or a module that is not active returns
            // true before the backend check runs.
            case 0:
                if (!PackageUtils.isInstalled(pkg))
                    return true;
                if (ModuleStatus.service == null)
                    return true;
                return FileUtils.hasMediaPermission();

            case 1:
                if (!PackageUtils.isInstalled(pkg))
                    return true;
                if (ModuleStatus.service == null)
                    return true;
                // A result of 0 is PackageManager.PERMISSION_GRANTED, so true here means the
                // write-storage permission is held.
                return ContextCompat.checkSelfPermission(ContextUtils.appContext(),
                        "android.permission.WRITE_EXTERNAL_STORAGE") == 0; // write external storage granted?

            default:
                if (!PackageUtils.isInstalled(pkg))
                    return true;
                if (ModuleStatus.service == null)
                    return true;
                // Shell.isAppGrantedRoot returns a Boolean that can be null while root status is
                // unknown; comparing through Boolean.TRUE maps that null to false instead of
                // unboxing it.
                return Boolean.TRUE.equals(Shell.isAppGrantedRoot());
        }
    }

    @Override
    public final boolean writeExtensionConfig(String pkg, String content) {
        switch (mode) {
            case 0:
                // A package that is not installed returns true here without writing anything.
                if (!PackageUtils.isInstalled(pkg)) return true;
                // Only the package and the bare file name are passed here, while modes 1 and other
                // build the full media path themselves.
                return GalriZoFiles.INSTANCE.writeConfig(ContextUtils.appContext(), pkg, "extensionConfig.json", content);

            case 1:
                if (!PackageUtils.isInstalled(pkg)) return true;
                return FileUtils.writeFile(
                        MiscUtils.concatTriple("/storage/self/primary/Android/media/",
                                pkg,
                                "/GalriZo/config/extensionConfig.json"),
                        content, false, -1, false);

            default:
                if (!PackageUtils.isInstalled(pkg)) return true;
                // For pkg "a.b" the formatted target is
                // /storage/self/primary/Android/media/a.b/GalriZo/config/extensionConfig.json.
                return ViewHelper.writeText(
                        String.format("/storage/self/primary/Android/media/%s/GalriZo/config/extensionConfig.json", pkg),
                        content);
        }
    }

    @Override
    public final boolean deleteExtensionConfig(String pkg) {
        switch (mode) {
            case 0:
                if (!PackageUtils.isInstalled(pkg)) return true;
                return GalriZoFiles.INSTANCE.deleteMedia(pkg, "/storage/self/primary/Android/media/" + pkg + "/GalriZo/config/extensionConfig.json");

            case 1:
                if (!PackageUtils.isInstalled(pkg)) return true;
                String path = MiscUtils.concatTriple("/storage/self/primary/Android/media/", pkg, "/GalriZo/config/extensionConfig.json");
                File f = new File(path);
                // A missing file counts as already deleted, so repeating the call still returns
                // true.
                if (!f.exists()) return true;
                // File.delete fails on a non-empty directory, so a directory at this path is
                // removed recursively instead.
                return f.isDirectory() ? FileUtils.deleteRecursively(f) : f.delete();

            default:
                if (!PackageUtils.isInstalled(pkg)) return true;

                // substringBefore cuts customPath at its first "/config", so for pkg "a.b" the
                // shell removes /storage/self/primary/Android/media/a.b/GalriZo and everything in
                // it. The third argument would be returned whole only if that marker were missing.
                String customPath = String.format("/storage/self/primary/Android/media/%s/GalriZo/config/customConfig.json", pkg);
                String extPath = String.format("/storage/self/primary/Android/media/%s/GalriZo/config/extensionConfig.json", pkg);

                // the custom config is still there: delete only the extension config
                if (new File(customPath).exists()) {
                    return ViewHelper.deleteRecursively(extPath);
                }

                // no custom config left: remove the folder through the shell
                return Shell.cmd("rm -rf " + StringsKt.substringBefore(customPath, "/config", customPath)).exec().isSuccess();
        }
    }

    @Override
    public final boolean writeCustomConfig(String pkg, String content) {
        // Only this method takes the instance lock. Concurrent custom-config writes on the same
        // handler run one at a time, but they are not ordered against the other operations.
        synchronized (this) {
            switch (mode) {
                case 0:
                    if (!PackageUtils.isInstalled(pkg)) return true;
                    return GalriZoFiles.INSTANCE.writeConfig(ContextUtils.appContext(), pkg, "customConfig.json", content);

                case 1:
                    if (!PackageUtils.isInstalled(pkg)) return true;
                    return FileUtils.writeFile(
                            "/storage/self/primary/Android/media/" + pkg + "/GalriZo/config/customConfig.json",
                            content, false, -1, false
                    );

                default:
                    if (!PackageUtils.isInstalled(pkg)) return true;
                    return ViewHelper.writeText(String.format(
                            "/storage/self/primary/Android/media/%s/GalriZo/config/customConfig.json",
                            pkg),
                            content);
            }
        }
    }

    @Override
    public final boolean deleteCustomConfig(String pkg) {
        switch (mode) {
            case 0:
                if (!PackageUtils.isInstalled(pkg))
                    return true;
                return GalriZoFiles.INSTANCE.deleteMedia(pkg, "/storage/self/primary/Android/media/" + pkg + "/GalriZo/config/customConfig.json");

            case 1:
                if (!PackageUtils.isInstalled(pkg))
                    return true;
                String path = MiscUtils.concatTriple("/storage/self/primary/Android/media/", pkg, "/GalriZo/config/customConfig.json");
                File f = new File(path);
                if (!f.exists())
                    return true; // already deleted
                // Same directory-versus-file handling as deleteExtensionConfig.
                return f.isDirectory() ? FileUtils.deleteRecursively(f) : f.delete();

            default:
                if (!PackageUtils.isInstalled(pkg)) return true;

                // The folder removed below is derived from customPath exactly as in
                // deleteExtensionConfig, so whichever config is deleted second, in either order,
                // removes the whole GalriZo folder.
                String customPath = String.format("/storage/self/primary/Android/media/%s/GalriZo/config/customConfig.json", pkg);

                String extPath = String.format("/storage/self/primary/Android/media/%s/GalriZo/config/extensionConfig.json", pkg);

                // the extension config is still there: delete only the custom config
                if (new File(extPath).exists()) {
                    return ViewHelper.deleteRecursively(customPath);
                }

                // no extension config left: remove the folder through the shell
                return Shell.cmd("rm -rf " + StringsKt.substringBefore(customPath, "/config", customPath)).exec().isSuccess();
        }
    }
}
