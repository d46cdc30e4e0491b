/*
 * Checks that the config store writes and deletes a hooked app's customConfig.json under the
 * shared-storage media folder, with store kinds 1 and 2. setUp finds the highest missing ancestor
 * of the app folder so that tearDown can remove everything the test made. It also registers the
 * package with Robolectric's package manager and serializes an AppConfig to JSON as the content to
 * write. A third test shows that a package unknown to the package manager is reported as written,
 * yet gets no folder.
 */
package app.config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import app.config3.AppConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import kotlinx.serialization.json.Json;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The config stores write a hooked app's customConfig.json under the path the code names, in
 * Normal mode below API 30 (plain files) and in Root mode (through the shell stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigPushTest {
    private static final String PKG = "me.galrizo.test.push";
    private final File appFolder = new File("/storage/self/primary/Android/media/" + PKG);
    private final File customConfig = new File(appFolder, "GalriZo/config/customConfig.json");
    // The highest folder this test makes, removed afterwards.
    private File created;
    /**
     * The JSON text every test writes, built fresh for each test in setUp.
     */
    private String content;

    @Before
    public void setUp() {
        created = appFolder;
        // Example: if only /storage/self/primary exists, the loop climbs from the package folder
        // through media and stops at Android, and tearDown deletes that subtree.
        while (!created.getParentFile().exists()) {
            created = created.getParentFile();
        }
        // The hooked app is installed.
        Context context = RuntimeEnvironment.getApplication();
        // Without this registration the store treats the package as absent and skips it, as the
        // last test shows.
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        shadowOf(context.getPackageManager()).installPackage(info);
        AppConfig config = new AppConfig(PKG, "Push", "1.0", "test", "[{\"className\":\"a.B\"}]", true, 1);
        // The content is serialized with the class's own kotlinx serializer, so the file can be
        // compared with exactly the text the store was given.
        content = Json.Default.encodeToString(AppConfig.CREATOR.serializer(), config);
    }

    @After
    public void tearDown() {
        delete(created);
    }

    @Test
    public void normalModeBelowApi30WritesThePlainFile() throws Exception {
        // Kind 1 is the store that sync() picks in Normal mode below API 30.
        ConfigFileHandler store = new ConfigFileHandler(1);
        // The store creates the missing folders itself, since setUp only located them.
        assertTrue(store.writeCustomConfig(PKG, content));
        assertEquals(content, read(customConfig));
        // The class name from the hook list must survive the write unchanged.
        assertTrue(read(customConfig).contains("a.B"));

        assertTrue(store.deleteCustomConfig(PKG));
        assertFalse(customConfig.exists());
    }

    @Test
    public void rootModeWritesThroughTheShell() throws Exception {
        ConfigFileHandler store = new ConfigFileHandler(2);
        assertTrue(store.writeCustomConfig(PKG, content));
        assertEquals(content, read(customConfig));

        // With no extension config left, the app's GalriZo folder goes with rm -rf.
        assertTrue(store.deleteCustomConfig(PKG));
        assertFalse(new File(appFolder, "GalriZo").exists());
    }

    @Test
    public void aPackageThatIsNotInstalledIsSkipped() {
        String other = "me.galrizo.test.absent";
        // Skipping still returns true, so an absent app does not count as a failed write.
        assertTrue(new ConfigFileHandler(2).writeCustomConfig(other, content));
        assertFalse(new File("/storage/self/primary/Android/media/" + other).exists());
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Deletes depth first because File.delete removes a folder only when it is empty; listFiles
     * returns null for a plain file, which ends the recursion.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
