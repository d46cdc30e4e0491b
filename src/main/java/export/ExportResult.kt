package export

import java.io.File

/** A written plugin APK: whether it is signed, and what the signing or its check reported. */
data class ExportResult(val apkFile: File, val signed: Boolean, val warning: String?)
