package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ReleaseJsonFetcher {
    // Download or parse failures are reported as null.
    suspend fun fetchLatestRelease(): JSONObject? {
        return try {
            // Mode 0 of DetailTask downloads the URL text, and running it on the IO dispatcher
            // keeps the blocking read off the caller's thread.
            val jsonText = withContext(Dispatchers.IO) {
                DetailTask(
                    0,
                    "https://api.github.com/repos/sample-owner/sample-project/releases/latest"
                ).fetch() as String?
            } ?: return null
            JSONObject(jsonText)
        } catch (e: Exception) {
            null
        }
    }
}

// True when the given count is above zero.
val isPositiveCount: suspend (Int) -> Boolean = { count -> count > 0 }
