package me.galriZo.ui.activity

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import app.config3.AppConfig
import kotlinx.serialization.json.Json
import littleWhiteDuck.ImportConfigViewModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImportConfigActivityTest {
    @Test(timeout = 60_000)
    fun viewIntentOnAJsonFileRunsTheFlowAsFarAsItsHiddenResourcesLetIt() {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, "config.json")
        file.writeText(Json.encodeToString(AppConfig.serializer(), AppConfig("com.example.one", "One", "1.0", "", "[]", true, 0)))
        val intent = Intent(Intent.ACTION_VIEW, Uri.fromFile(file), app, ImportConfigActivity::class.java)
        // The constructor's flow ends with the lazy view model.
        val controller = Robolectric.buildActivity(ImportConfigActivity::class.java, intent)
        // onCreate's flow: after super.onCreate its layout id is a masked one of the original
        // build, which this build's resources do not hold, so the flow ends there.
        val error = runCatching { controller.create() }.exceptionOrNull()
        assertTrue(error.toString(), error is Resources.NotFoundException)
        // The view model's store, factory and extras flows run to their ends.
        assertTrue(controller.get().viewModel.value is ImportConfigViewModel)
    }
}
