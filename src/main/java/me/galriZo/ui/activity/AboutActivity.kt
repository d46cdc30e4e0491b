/*
 * Builds the about screen on the AbsAboutActivity base. The header shows the logo, the app name
 * and the installed version. The item list gets a licences category, then one License row per
 * entry of the bundled JSON asset, in the asset's order. The chosen locale goes onto the context
 * in attachBaseContext, before the header or items are built.
 */
package me.galriZo.ui.activity

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.drakeet.about.AbsAboutActivity
import com.drakeet.about.Category
import com.drakeet.about.License
import app.pkg.LocaleUtils
import kotlinx.serialization.json.Json
import license.License2
import me.galriZo.R

/**
 * The about page: the app's name and version, and the licences of the libraries the app uses
 * (assets/licenses.json, a list of [License2]).
 */
class AboutActivity : AbsAboutActivity() {

    // Not a BaseActivity, so the chosen language is put on its context here.
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleUtils.updateContext(newBase))
    }

    override fun onCreateHeader(icon: ImageView, slogan: TextView, version: TextView) {
        icon.setImageResource(R.drawable.about_logo)
        slogan.setText(R.string.app_name)
        // versionName comes from the package manager's record for this package and is filled into
        // the about_version format string.
        version.text = getString(R.string.about_version, packageManager.getPackageInfo(packageName, 0).versionName)
    }

    override fun onItemsCreated(items: MutableList<Any>) {
        items.add(Category(getString(R.string.about_licenses)))
        // The whole asset is read into one string, and use closes the stream even when reading
        // fails.
        val text = assets.open("licenses.json").bufferedReader().use { it.readText() }
        for (license in Json.decodeFromString<List<License2>>(text)) {
            // Each License2 is copied field by field into the about library's own License row
            // type.
            items.add(License(license.name, license.author, license.type, license.url))
        }
    }
}
