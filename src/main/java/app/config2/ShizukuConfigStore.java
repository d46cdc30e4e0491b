/*
 * Writes and deletes the same two per-package config files through a Shizuku file service. Each
 * call reads that service from the static ShizukuServiceHolder.service field. Every method returns
 * true early for a package that is not installed; otherwise writes and deletes return false when
 * no service is bound.
 */
package app.config2;

import app.pkg.PackageUtils;

import module.ModuleStatus;

import app.hook.UrlFilter;

import me.galriZo.platform.shizuku.IFileService;
import me.galriZo.platform.shizuku.ShizukuServiceHolder;

public final class ShizukuConfigStore implements UrlFilter {

    @Override
    public final boolean needsFallback(String pkg) {
        // A package that is not installed counts as handled, so this method returns true without
        // touching the service.
        if (!PackageUtils.isInstalled(pkg)) {
            return true;
        }
        if (ModuleStatus.service == null)
            return true;

        // With both guards passed, readiness depends only on whether a Shizuku service is
        // currently bound.
        return ShizukuServiceHolder.service != null;
    }

    @Override
    public final boolean writeExtensionConfig(String pkg, String content) {
        if (!PackageUtils.isInstalled(pkg)) {
            return true;
        }
        // Paths use the per-package folder under Android/media, for example pkg "a.b" gives
        // /storage/self/primary/Android/media/a.b/GalriZo/config/extensionConfig.json.
        String path = String.format("/storage/self/primary/Android/media/%s/GalriZo/config/extensionConfig.json", pkg);
        // The static field is read once into a local, so the null check and the call use the same
        // reference even if the holder is cleared in between.
        IFileService s = ShizukuServiceHolder.service;
        return s != null && s.writeFile(path, content);
    }

    @Override
    public final boolean writeCustomConfig(String pkg, String content) {
        if (!PackageUtils.isInstalled(pkg)) {
            return true;
        }
        String path = String.format("/storage/self/primary/Android/media/%s/GalriZo/config/customConfig.json", pkg);
        IFileService s = ShizukuServiceHolder.service;
        // Same path scheme as the extension config, with only the file name differing.
        return s != null && s.writeFile(path, content);
    }

    @Override
    public final boolean deleteExtensionConfig(String pkg) {
        if (!PackageUtils.isInstalled(pkg)) {
            return true;
        }
        String path = String.format("/storage/self/primary/Android/media/%s/GalriZo/config/extensionConfig.json", pkg);
        IFileService sExt = ShizukuServiceHolder.service;
        IFileService sCustom = ShizukuServiceHolder.service;
        // A null service yields false without attempting the delete.
        return sCustom != null && sCustom.deleteFile(path);
    }

    @Override
    public final boolean deleteCustomConfig(String pkg) {
        if (!PackageUtils.isInstalled(pkg)) {
            return true;
        }
        String path = String.format("/storage/self/primary/Android/media/%s/GalriZo/config/customConfig.json", pkg);
        IFileService s = ShizukuServiceHolder.service;
        return s != null && s.deleteFile(path);
    }
}
