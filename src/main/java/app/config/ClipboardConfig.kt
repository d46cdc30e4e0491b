package app.config

import kotlinx.serialization.Serializable

/**
 * The clipboard extension: the keywords (regular expressions) clipboard text is matched against,
 * and what the hooked app does on a match.
 */
@Serializable
data class ClipboardConfig(
    val enable: Boolean = false,
    var keywordEnable: Boolean = false,
    var autoClear: Boolean = false,
    var notify: Boolean = false,
    var keywords: List<String> = emptyList(),
)
