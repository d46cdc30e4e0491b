package me.galriZo.core.base

import android.content.Context
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.pkg.LocaleUtils
import tc.RecordViewModel

/**
 * Base of the app's screens.
 */
open class BaseActivity : AppCompatActivity() {

    // The chosen language (AppSettings.language) is put on each screen's context as on the
    // Application's; the settings page recreates its activity after a change.
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleUtils.updateContext(newBase))
    }

    // The records view model of this screen; app.ui.support.RecordDetailLoader loads through it.
    open val recordViewModel: RecordViewModel by viewModels()

    /**
     * Shows the formatted JSON of one record that RecordDetailLoader loaded.
     */
    open fun showRecordDetail(detail: String) {
    }
}
