package me.galriZo.platform.shizuku;

import app.pkg.FileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * The file service Shizuku runs for the app (ShizukuConnector binds it): it reaches the hooked
 * apps' folders under Android/media and stops or starts apps with Shizuku's rights.
 */
public final class FileService extends IFileService.Stub {

    @Override
    public boolean writeFile(String path, String content) {
        try {
            return FileUtils.writeText(path, content);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean deleteFile(String path) {
        return new File(path).delete();
    }

    @Override
    public boolean copyFile(String from, String to) {
        try {
            Files.copy(Paths.get(from), Paths.get(to), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void forceStopPackage(String packageName) {
        run("am", "force-stop", packageName);
    }

    @Override
    public void reLaunchApp(String packageName, String className) {
        run("am", "force-stop", packageName);
        run("am", "start", packageName + "/" + className);
    }

    private static void run(String... command) {
        try {
            Runtime.getRuntime().exec(command).waitFor();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }
}
