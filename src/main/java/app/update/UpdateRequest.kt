package app.update

import java.net.URL
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * Fetches the latest release of the app from its release API; null when the request or its JSON
 * fails.
 */
class UpdateRequest(kind: Int, arg: Any?, flags: Int) : suspend (CoroutineScope) -> JSONObject? {
    override suspend fun invoke(scope: CoroutineScope): JSONObject? = try {
        JSONObject(URL("https://api.github.com/repos/sample-owner/sample-project/releases/latest").readText())
    } catch (e: Exception) {
        null
    }
}
