package app.privilege

import app.pkg.PackageInfoSource
import com.bumptech.glide.ContextUtils
import littleWhiteDuck.AppSettings
import me.galriZo.SimpleApplication

object PrivilegeMode {
    @JvmStatic
    fun isRoot(): Boolean {
        return "Root".equals(normalizeMode(packageInfo().modeName() ), ignoreCase = false)
    }

    @JvmStatic
    fun isShizuku(): Boolean {
        return "Shizuku".equals(normalizeMode(packageInfo().modeName()), ignoreCase = false)
    }

    @JvmStatic
    fun isNormal(): Boolean {
        return "Normal".equals(normalizeMode(packageInfo().modeName() ), ignoreCase = false)
    }

    /**
     * Trims and lowercases before matching, so " SHIZUKU " gives "Shizuku"; null, blank or unknown
     * input always falls back to "Root".
     */
    fun normalizeMode(raw: String?): String {
        return when (raw?.trim()?.lowercase()) {
            "shizuku" -> "Shizuku"
            "normal" -> "Normal"
            "root" -> "Root"
            else -> "Root"
        }
    }

    /**
     * A single shared source is created on first use and reused by every mode check.
     */
    private val primaryLazy = lazy { PackageInfoSource() }

    fun packageInfo(): PackageInfoSource {
        return primaryLazy.value
    }

    /** The app's settings store, as the Application built it. */
    @JvmStatic
    fun settings(): AppSettings = (ContextUtils.appContext() as SimpleApplication).settingsLazy.value

    fun current(): AppSettings = settings()

    fun instance(): AppSettings = settings()
}
