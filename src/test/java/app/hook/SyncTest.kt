/*
 * Runs sync() once per privilege mode for one fake package, then reads the files it wrote under
 * the package's GalriZo/config folder. Each run first stores two AppConfigs, one enabled and one
 * not, and two extension rows, one for the package and one a template. setUp registers the package
 * and finds the top directory the test will create, and tearDown deletes that directory. The
 * Shizuku and Normal tests set and restore the service holder or SDK_INT around the shared
 * pushAndCheck.
 */
package app.hook

import android.content.pm.PackageInfo
import android.os.Build
import app.config3.AppConfig
import app.config3.ExtensionConfigEntity
import app.privilege.PrivilegeMode
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import me.galriZo.data.local.db.AppDatabase
import me.galriZo.platform.shizuku.FileService
import me.galriZo.platform.shizuku.ShizukuServiceHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * sync() writes each enabled AppConfig and non-template ExtensionConfigEntity to the hooked app's
 * folder through the store the privilege mode picks, and marks the configs as synced.
 */
@RunWith(RobolectricTestRunner::class)
class SyncTest {
    private val pkg = "me.galrizo.test.sync"
    private val folder = File("/storage/self/primary/Android/media/$pkg")
    private val config = File(folder, "GalriZo/config")
    /**
     * The highest ancestor of folder missing at setUp. Deleting it removes everything the test
     * made and no directory that existed before.
     */
    private lateinit var created: File

    @Before
    fun setUp() {
        created = folder
        while (!created.parentFile!!.exists()) created = created.parentFile!!
        val context = RuntimeEnvironment.getApplication()
        // Registers pkg with Robolectric's package manager so it appears installed while sync()
        // runs.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = pkg })
    }

    @After
    fun tearDown() {
        created.deleteRecursively()
    }

    private fun pushAndCheck(mode: String) = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        PrivilegeMode.settings().privilegeMode = mode
        // Reset to false, so the last assertion proves that this sync() call set it.
        PrivilegeMode.settings().configSynced = false
        // Database work and sync() run on Dispatchers.IO, off the main thread, where Room refuses
        // queries.
        withContext(Dispatchers.IO) {
            val db = AppDatabase.getInstance(context)
            db.configDao().insert(
                AppConfig(pkg, "Sync", "1.0", "on", "[{\"className\":\"a.On\"}]", true, 0),
                AppConfig(pkg, "Sync", "1.0", "off", "[{\"className\":\"a.Off\"}]", false, 0)
            )
            // The template row's JSON, {"ext":2}, must not reach the package. The file is checked
            // for an exact match with the package row's {"ext":1}.
            db.recordQueries().insert(
                ExtensionConfigEntity(0, "Sync", pkg, "{\"ext\":1}", true),
                ExtensionConfigEntity(0, "Template", "模板配置", "{\"ext\":2}", true)
            )
            sync(context)
        }
        // Inclusion follows the enable flag: the enabled config's class a.On must be in the file
        // and the disabled one's a.Off must not.
        val custom = File(config, "customConfig.json").readText()
        assertTrue(custom.contains("a.On"))
        assertFalse(custom.contains("a.Off"))
        assertEquals("{\"ext\":1}", File(config, "extensionConfig.json").readText())
        assertTrue(PrivilegeMode.settings().configSynced)
    }

    /**
     * Root mode needs no holder or SDK change, so it calls the shared check directly.
     */
    @Test
    fun rootModePushesThroughTheShell() = pushAndCheck("Root")

    @Test
    fun shizukuModePushesThroughTheBoundFileService() {
        // No Shizuku server runs here: the service object stands bound in-process.
        ShizukuServiceHolder.service = FileService()
        try {
            pushAndCheck("Shizuku")
        } finally {
            ShizukuServiceHolder.service = null
        }
    }

    @Test
    fun normalModeBelowApi30PushesPlainFiles() {
        val sdk = Build.VERSION.SDK_INT
        // Forced to 29 because the KDoc's Normal-mode path is the one below API 30; the saved
        // value is put back in finally.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 29)
        try {
            pushAndCheck("Normal")
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }
}
