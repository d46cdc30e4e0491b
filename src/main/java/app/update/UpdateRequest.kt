/*
 * Wraps the release fetch as a suspending block on a coroutine scope; every invocation makes a new
 * fetcher.
 */
package app.update

import app.core.ReleaseJsonFetcher
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * Fetches the latest release of the app from its release API; null when the request or its JSON
 * fails.
 */
class UpdateRequest(kind: Int, arg: Any?, flags: Int) : suspend (CoroutineScope) -> JSONObject? {
    override suspend fun invoke(scope: CoroutineScope): JSONObject? = ReleaseJsonFetcher().fetchLatestRelease()
}
