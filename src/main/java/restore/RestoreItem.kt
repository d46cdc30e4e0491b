/*
 * Holds one restore entry's name, Uri and time string.
 */
package restore

import android.net.Uri

data class RestoreItem(
    @JvmField
    val name:String,
    val uri:Uri,
    @JvmField
    val time:String
)
