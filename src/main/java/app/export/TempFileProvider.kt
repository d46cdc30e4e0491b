package app.export

import androidx.core.content.FileProvider

/**
 * Hands the exported plugin APKs (res/xml/temp_file_paths.xml) to the installer and to the app
 * that opens them. Its authority is the app's package name plus ".tempfile".
 */
class TempFileProvider : FileProvider()
