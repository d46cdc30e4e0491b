package restore

import android.content.pm.ProviderInfo
import android.os.Looper
import android.provider.DocumentsContract
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.batch.TemplateViewModel
import app.config3.AppConfig
import app.pkg.ToastView
import app.pkg.Toaster
import app.privilege.PrivilegeMode
import backups.RestoreItemView
import java.io.File
import java.net.InetAddress
import java.nio.file.Files
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import me.galriZo.R
import me.galriZo.data.local.db.AppDatabase
import me.galriZo.feature.main.ui.MainActivity
import nav.SettingsFragment
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BackupRestoreTest {
    private val app = RuntimeEnvironment.getApplication()
    private val worker = Executors.newSingleThreadExecutor()
    private val dao = AppDatabase.getInstance(app).configDao()
    private val settings = PrivilegeMode.settings()
    private val server = MockWebServer()
    private lateinit var folder: File

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        folder = Files.createTempDirectory("backups").toFile()
        FolderDocumentsProvider.base = folder
        File(folder, "root").mkdirs()
        Robolectric.buildContentProvider(FolderDocumentsProvider::class.java).create(ProviderInfo().apply {
            authority = FolderDocumentsProvider.AUTHORITY
            exported = true
            grantUriPermissions = true
            readPermission = "android.permission.MANAGE_DOCUMENTS"
            writePermission = "android.permission.MANAGE_DOCUMENTS"
        })
        settings.path = DocumentsContract.buildTreeDocumentUri(FolderDocumentsProvider.AUTHORITY, "root").toString()
        worker.submit {
            dao.insert(
                AppConfig("com.example.one", "One", "1.0", "first", "[]", true, 0),
                AppConfig("com.example.two", "Two", "2.0", "second", "[]", false, 0)
            )
        }.get()
    }

    @After
    fun tearDown() {
        server.shutdown()
        folder.deleteRecursively()
    }

    private fun names() = worker.submit<List<String>> { (dao.loadConfigs() as List<AppConfig>).map { it.appName }.sorted() }.get()

    private fun emptyDatabase() = worker.submit { dao.delete(*(dao.loadConfigs() as List<AppConfig>).toTypedArray()) }.get()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun state(id: UUID) = WorkManager.getInstance(app).getWorkInfoById(id).get()!!.state

    private fun tip() = (Toaster.currentWindow?.contentView as? ToastView)?.card?.messageView?.text?.toString()

    /** The start screen with its view model; the automatic backups start from the view model. */
    private fun start(): Pair<MainActivity, TemplateViewModel> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return activity to ViewModelProvider(activity)[TemplateViewModel::class.java]
    }

    /** Settings tab -> "Backup and restore" -> a restore list -> its first row. */
    private fun restoreFirst(activity: MainActivity, button: Int) =
        restoreList(activity, button).findViewHolderForAdapterPosition(0)!!.itemView.performClick()

    /** Settings tab -> "Backup and restore" -> a restore list that shows one row. */
    private fun restoreList(activity: MainActivity, button: Int): RecyclerView {
        activity.binding.bottomNav.findViewById<View>(R.id.settingsFragment).performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is SettingsFragment && it.isResumed } }
        val settingsPage = activity.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().first()
        settingsPage.findPreference<Preference>("backup")!!.performClick()
        waitFor { settingsPage.childFragmentManager.findFragmentByTag("backup")?.view != null }
        val backupScreen = settingsPage.childFragmentManager.findFragmentByTag("backup") as BackupFragment
        backupScreen.requireView().findViewById<View>(button).performClick()
        waitFor { (backupScreen.childFragmentManager.findFragmentByTag("restore") as? RestoreFragment)?.adapter?.itemCount == 1 }
        val list = (backupScreen.childFragmentManager.findFragmentByTag("restore") as RestoreFragment)
            .requireView().findViewById<RecyclerView>(R.id.restore_list)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        return list
    }

    @Test
    fun localBackupRunsAsWorkAndRestoresIntoAnEmptiedDatabase() {
        val (activity, viewModel) = start()
        // Both switches off: nothing is enqueued.
        viewModel.finish()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(viewModel.state.value)

        settings.isLocalBackup = true
        viewModel.finish()
        waitFor { viewModel.state.value != null }
        val id = viewModel.state.value!!
        waitFor { state(id) == WorkInfo.State.SUCCEEDED }
        val backups = File(folder, "root/GalriZo/Backups").listFiles()!!
        assertEquals(1, backups.size)
        assertTrue(backups[0].name.endsWith(".shbackup"))

        emptyDatabase()
        assertEquals(emptyList<String>(), names())
        restoreFirst(activity, R.id.restore_local)
        waitFor { names() == listOf("One", "Two") }
        waitFor { tip() == "Done" }
    }

    @Test
    fun cloudBackupAndRestoreOverWebDav() {
        val files = ConcurrentHashMap<String, ByteArray>()
        val auth = mutableListOf<String?>()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Like a WebDAV server with an account: first the challenge, then the work.
                if (request.getHeader("Authorization") == null) {
                    return MockResponse().setResponseCode(401).addHeader("WWW-Authenticate", "Basic realm=\"dav\"")
                }
                auth.add(request.getHeader("Authorization"))
                val path = request.path!!
                return when (request.method) {
                    "MKCOL" -> MockResponse().setResponseCode(201)
                    "PUT" -> {
                        files[path] = request.body.readByteArray()
                        MockResponse().setResponseCode(201)
                    }
                    "GET" -> files[path]?.let { MockResponse().setBody(Buffer().write(it)) } ?: MockResponse().setResponseCode(404)
                    "PROPFIND" -> MockResponse().setResponseCode(207).setBody(
                        "<?xml version=\"1.0\"?><d:multistatus xmlns:d=\"DAV:\">" +
                            "<d:response><d:href>$path</d:href><d:propstat><d:prop><d:resourcetype><d:collection/></d:resourcetype></d:prop>" +
                            "<d:status>HTTP/1.1 200 OK</d:status></d:propstat></d:response>" +
                            files.filterKeys { it.startsWith(path) }.entries.joinToString("") { (name, body) ->
                                "<d:response><d:href>$name</d:href><d:propstat><d:prop><d:resourcetype/>" +
                                    "<d:getcontentlength>${body.size}</d:getcontentlength>" +
                                    "<d:getlastmodified>Mon, 01 Jan 2024 10:00:00 GMT</d:getlastmodified></d:prop>" +
                                    "<d:status>HTTP/1.1 200 OK</d:status></d:propstat></d:response>"
                            } + "</d:multistatus>"
                    )
                    else -> MockResponse().setResponseCode(405)
                }
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        settings.root = "http://127.0.0.1:${server.port}/dav/"
        settings.appKey = "user"
        settings.appSecret = "pass"
        settings.isCloudBackup = true

        val (activity, viewModel) = start()
        viewModel.finish()
        waitFor { viewModel.dialogState.value != null }
        val id = viewModel.dialogState.value!!
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(id)
        waitFor { state(id) == WorkInfo.State.SUCCEEDED }
        val uploaded = files.keys.single()
        assertTrue(uploaded, uploaded.startsWith("/dav/GalriZo/Backups/") && uploaded.endsWith(".shbackup"))
        assertTrue(auth.all { it == "Basic dXNlcjpwYXNz" })

        emptyDatabase()
        restoreFirst(activity, R.id.restore_cloud)
        waitFor { names() == listOf("One", "Two") }
        waitFor { tip() == "Done" }
    }

    @Test
    fun aCloudBackupWithoutDateIsListedWithItsSize() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(207).setBody(
                "<?xml version=\"1.0\"?><d:multistatus xmlns:d=\"DAV:\"><d:response><d:href>/dav/GalriZo/Backups/a.shbackup</d:href>" +
                    "<d:propstat><d:prop><d:resourcetype/><d:getcontentlength>2048</d:getcontentlength></d:prop>" +
                    "<d:status>HTTP/1.1 200 OK</d:status></d:propstat></d:response></d:multistatus>"
            )
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        settings.root = "http://127.0.0.1:${server.port}/dav/"

        val row = restoreList(start().first, R.id.restore_cloud).findViewHolderForAdapterPosition(0)!!.itemView as RestoreItemView
        assertEquals("a.shbackup", row.desc.text.toString())
        assertEquals("2.0K", row.time.text.toString())
    }

    @Test
    fun aFailingServerGivesTheFailureTip() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(500)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        settings.root = "http://127.0.0.1:${server.port}/dav/"
        settings.isCloudBackup = true

        val (_, viewModel) = start()
        viewModel.finish()
        waitFor { viewModel.dialogState.value != null }
        val id = viewModel.dialogState.value!!
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(id)
        waitFor { state(id) == WorkInfo.State.FAILED }
        waitFor { tip() == app.getString(R.string.backup_tip_cloud_auto_backup_failed) }
    }
}
