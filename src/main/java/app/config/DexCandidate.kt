package app.config

import java.io.File

/**
 * One dex file unpacked from a picked APK, offered in the selection sheet: [displayName] is the dex
 * file's name, [sourceLabel] the archive it came from, [id] both joined.
 */
data class DexCandidate(val id: String, val dexFile: File, val displayName: String, val sourceLabel: String)
