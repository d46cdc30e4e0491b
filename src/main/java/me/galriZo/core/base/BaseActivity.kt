package me.galriZo.core.base

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.pkg.LocaleUtils

/**
 * Base of the app's screens.
 */
open class BaseActivity : AppCompatActivity() {

    // The chosen language (AppSettings.language) is put on each screen's context as on the
    // Application's; the settings page recreates its activity after a change.
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleUtils.updateContext(newBase))
    }
}
