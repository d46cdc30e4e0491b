package app.galrizo

import android.app.Application
import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import androidx.documentfile.provider.DocumentFile
import com.bumptech.glide.ContextUtils
import java.io.FileOutputStream

object GalriZoFiles {

    /**
     * Checks whether or not a document exists within a parent file.
     */
    fun hasChild(file: DocumentFile, name: String): Boolean {
        return runCatching {
            file.findFile(name)?.exists() ?: false
        }.getOrDefault(false)
    }

    /**
     * Writes config file to the packageName/GalriZo/config directory under Android/media.
     */
    fun writeConfig(application: Application, packageName: String, fileName: String, data: String): Boolean {
        return runCatching {
            val path = "$packageName/GalriZo/config"
            val pathSegments = path.split("/")
            // A missing tree for Android/media throws here, and runCatching turns that into a
            // false result.
            var parentFile = DocumentFile.fromTreeUri(application, Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia"))!!
            for (i in pathSegments.indices) {
                if (pathSegments[i].isNotEmpty()) {
                    // Failures while listing are ignored and the directory is created instead
                    parentFile = try {
                        // Only a directory with the exact segment name is reused. A plain file
                        // with that name is passed over, and a new directory is created next to
                        // it.
                        parentFile.listFiles().firstOrNull {
                            it.name == pathSegments[i] && it.isDirectory
                        }
                    } catch (e: Exception) {
                        null
                    } ?: parentFile.createDirectory(pathSegments[i])!!
                }
            }
            val file = if (hasChild(parentFile, fileName)) {
                parentFile.findFile(fileName)!!
            } else {
                parentFile.createFile("application/json", fileName)!!
            }
            // This return leaves writeConfig itself with false, not just the runCatching block.
            writeText(application, file.uri ?: return false, data)
        }.getOrElse {
            false
        }
    }

    /**
     * Deletes media from Android/media/packageName folder.
     */
    fun deleteMedia(packageName: String, pathDir: String): Boolean {
        return runCatching {
            // For example, "/storage/self/primary/Android/media/pkg/GalriZo/a.png" with
            // packageName "pkg" leaves "/GalriZo/a.png".
            val safePath = pathDir.replace("/storage/self/primary/Android/media/$packageName", "")
            // That becomes "pkg%2FGalriZo%2Fa.png", the encoded document id under the media
            // tree.
            val requiredPath = "${packageName}${safePath.replace("/", "%2F")}"
            val uri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia/document/primary%3AAndroid%2Fmedia%2F$requiredPath")
            if (DocumentFile.fromSingleUri(ContextUtils.appContext(), uri)?.exists() == true)
                DocumentsContract.deleteDocument(ContextUtils.appContext().contentResolver, uri)
            // This is true even when the check above skips the delete. False means only that an
            // exception was thrown.
            true
        }.getOrElse {
            false
        }
    }

    /**
     * Writes the given text to a URI.
     */
    fun writeText(application: Application, fileUri: Uri, data: String): Boolean {
        return runCatching {
            // "rwt" truncates the file, so shorter text leaves no tail of the old contents.
            val file = application.contentResolver.openFileDescriptor(fileUri, "rwt")
            // A null descriptor writes nothing but still returns true.
            file?.use { fileDescriptor ->
                FileOutputStream(fileDescriptor.fileDescriptor).use {
                    it.write(data.toByteArray(Charsets.UTF_8))
                }
            }
            true
        }.getOrElse {
            false
        }
    }

    /**
     * Finds or creates the backup file in GalriZo/Backups under the given tree URI.
     */
    fun findBackupUri(context: Context, dirUri: Uri, fileName: String): Uri? {
        return runCatching {
            val path = "GalriZo/Backups"
            val pathSegments = path.split("/")
            var parentFile = DocumentFile.fromTreeUri(context, dirUri)!!
            for (i in pathSegments.indices) {
                if (pathSegments[i].isNotEmpty()) {
                    // Failures while listing are ignored and the directory is created instead
                    parentFile = try {
                        parentFile.listFiles().firstOrNull {
                            it.name == pathSegments[i] && it.isDirectory
                        }
                    } catch (e: Exception) {
                        null
                    } ?: parentFile.createDirectory(pathSegments[i])!!
                }
            }
            // An existing file is reused whatever its type. Only a new one gets the shbackup MIME
            // type.
            val findFile = if (hasChild(parentFile, fileName)) {
                parentFile.findFile(fileName)!!
            } else {
                parentFile.createFile("application/shbackup", fileName)!!
            }
            // Any failure along the way, including a null tree, gives null.
            findFile.uri
        }.getOrNull()
    }

}
