package me.galriZo.platform.shizuku

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The file service's calls on files it is given: a write makes the folders and replaces the text,
 * a copy replaces its target, a copy of a missing file and a second delete report false.
 */
@RunWith(RobolectricTestRunner::class)
class FileServiceTest {
    @get:Rule
    val dir = TemporaryFolder()

    @Test
    fun writesCopiesAndDeletesFiles() {
        val service = FileService()
        val config = File(dir.root, "pkg/GalriZo/config/customConfig.json")
        assertTrue(service.writeFile(config.path, "{}"))
        assertTrue(service.writeFile(config.path, "[1]"))
        val copy = dir.newFile("logs")
        copy.writeText("old")
        assertTrue(service.copyFile(config.path, copy.path))
        assertEquals("[1]", copy.readText())
        assertTrue(service.deleteFile(config.path))
        assertFalse(config.exists())
        assertFalse(service.deleteFile(config.path))
        assertFalse(service.copyFile(config.path, copy.path))
        assertEquals("[1]", copy.readText())
    }
}
