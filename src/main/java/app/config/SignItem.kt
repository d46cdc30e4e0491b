package app.config

import kotlinx.serialization.Serializable

/**
 * One signature the guise-sign extension can hand out: taken from an installed app or an APK,
 * kept as the hex chars of android.content.pm.Signature.
 */
@Serializable
data class SignItem(
    val packageName: String,
    var name: String,
    val signature: String,
    var isEnabled: Boolean = true,
)

/** The guise-sign extension: the signatures it hands out. */
@Serializable
data class GuiseSignConfig(
    val enable: Boolean = false,
    var signs: List<SignItem> = emptyList(),
)
