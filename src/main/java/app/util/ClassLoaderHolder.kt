/*
 * Thin static wrappers around Base64 decoding with default flags and Log's stack-trace text.
 */
package app.util

import android.util.Base64
import android.util.Log

/**
 * Helpers of the record-log import: a log line is the Base64 text of a gzip-compressed record.
 */
object ClassLoaderHolder {
    /**
     * Malformed Base64 makes this throw IllegalArgumentException.
     */
    @JvmStatic
    fun decode(encoded: String): ByteArray = Base64.decode(encoded, Base64.DEFAULT)

    @JvmStatic
    fun stackTraceString(throwable: Throwable): String = Log.getStackTraceString(throwable)
}
