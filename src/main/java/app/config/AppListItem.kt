package app.config

/**
 * One installed app in the app picker. [installTime] is "yyyy-MM-dd HH:mm:ss", so it sorts by
 * time as text; [targetSdk] is -1 when the package has no ApplicationInfo.
 */
data class AppListItem(
    @JvmField val label: String,
    @JvmField val packageName: String,
    @JvmField val versionName: String,
    @JvmField val versionCode: String,
    @JvmField val installTime: String,
    @JvmField val targetSdk: Int
)
