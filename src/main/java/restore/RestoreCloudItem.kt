/*
 * Holds one cloud backup entry's name, URL and time string.
 */
package restore

data class RestoreCloudItem(
    @JvmField
    val name:String,
    val url:String,
    @JvmField
    val time:String
)
