/*
 * Runs a suspend body picked by kind. Kind 13 reads the label of an app picker row's app on
 * whatever dispatcher runs the block. It then switches to the main thread to set the row's text,
 * because views may only be touched there.
 */
package apk.picker

import app.config.AppListItem
import app.pkg.PackageUtils
import applist.adapter.AppItemHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Coroutine bodies, picked by kind. 13: looks up the label of an app picker row's app and shows
 * it in the row. The launch hands it no continuation.
 */
class CoroutineBlock(
    private val target: Any?,
    private val holder: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any other kind does nothing, and the block returns at once.
        when (kind) {
            13 -> {
                val label = PackageUtils.getAppLabel((target as AppListItem).packageName)
                // Only the view write moves to Main; the label lookup above stays on the launching
                // dispatcher.
                withContext(Dispatchers.Main) {
                    (holder as AppItemHolder).appName.text = label
                }
            }
        }
    }
}
