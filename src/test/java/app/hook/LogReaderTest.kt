/*
 * Checks the log import that ConfigScanner.primary.scanIterable does for one package under two
 * privilege modes. The shared helper writes a two-line record.log and sets the mode, and the
 * scan's callback collects what it hands over. The helper then checks that one record came back
 * and that the file is gone. Each test changes one process-wide value: SDK_INT for the "Normal"
 * mode, or ShizukuServiceHolder.service for the "Shizuku" mode. Each restores that value in a
 * finally block, because later tests in the same process would otherwise inherit it.
 */
package app.hook

import android.os.Build
import android.util.Base64
import app.config3.RecordEntity
import app.privilege.PrivilegeMode
import app.report.RecordBase
import app.report.RecordToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import me.galriZo.platform.shizuku.FileService
import me.galriZo.platform.shizuku.ShizukuServiceHolder
import app.report.RecordType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

/**
 * A hooked app's record.log is read, in Normal mode below API 30 as a plain file and in Shizuku
 * mode as the bound file service's copy: its good lines become records, a malformed line is
 * skipped, and the log is deleted.
 */
@RunWith(RobolectricTestRunner::class)
class LogReaderTest {
    private fun importsTheLogAndSkipsAMalformedLine(mode: String) = runBlocking {
        val pkg = "me.galrizo.test.log"
        val log = File("/storage/self/primary/Android/media/$pkg/GalriZo/record/record.log")
        var created = log.parentFile!!
        // Climbs to the highest ancestor of the log's folder that does not exist yet, so the
        // finally block deletes only directories this test makes. It must run before mkdirs, which
        // would make every ancestor exist.
        while (!created.parentFile!!.exists()) created = created.parentFile!!
        log.parentFile!!.mkdirs()
        val entity = RecordEntity(
            type = RecordType.Toast.name,
            packageName = pkg,
            record = Json.encodeToString(RecordBase.serializer(), RecordToast(listOf("hello"), "")),
            time = "1",
        )
        val bytes = ByteArrayOutputStream()
        // A record line is the entity's JSON, gzip-compressed, then Base64 with NO_WRAP so it
        // stays on one line. The use block closes the gzip stream, writing its trailer into bytes
        // before toByteArray reads them.
        GZIPOutputStream(bytes).use { it.write(Json.encodeToString(RecordEntity.serializer(), entity).toByteArray()) }
        // The first line cannot be decoded, so getting the second line's record back shows the
        // reader went on past a bad line.
        log.writeText("not a record\n" + Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP))

        try {
            PrivilegeMode.settings().privilegeMode = mode
            val read = ArrayList<RecordEntity>()
            ConfigScanner.primary.scanIterable(RuntimeEnvironment.getApplication(), listOf(pkg)) { read.addAll(it) }
            // read.single() on the next line throws unless exactly one record came back, so a
            // duplicate or a record made from the junk line fails the test.
            assertEquals(listOf(pkg), read.map { it.packageName })
            assertEquals(entity.record, read.single().record)
            assertFalse(log.exists())
        } finally {
            created.deleteRecursively()
        }
    }

    @Test
    fun normalModeBelowApi30ImportsTheLogAndSkipsAMalformedLine() {
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is a static final field, so it is set by reflection. The old value is kept in
        // sdk to be put back afterwards.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 29)
        try {
            importsTheLogAndSkipsAMalformedLine("Normal")
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    @Test
    fun shizukuModeCopiesTheLogThroughTheBoundFileService() {
        // No Shizuku server runs here: the service object stands bound in-process.
        ShizukuServiceHolder.service = FileService()
        try {
            importsTheLogAndSkipsAMalformedLine("Shizuku")
        } finally {
            // The holder is static, so it is cleared even when the check fails, and no later test
            // finds a service bound.
            ShizukuServiceHolder.service = null
        }
    }
}
