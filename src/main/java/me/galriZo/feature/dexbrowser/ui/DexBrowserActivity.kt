package me.galriZo.feature.dexbrowser.ui

import me.galriZo.core.base.BaseActivity

/**
 * The dex browser, where a method or field is picked for the config editor. Only the start from
 * the config editor stands so far (the browser itself is its own issue).
 */
class DexBrowserActivity : BaseActivity() {
    companion object {
        const val REQUEST_CODE = 2
    }
}
