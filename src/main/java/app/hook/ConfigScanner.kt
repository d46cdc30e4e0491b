package app.hook

import android.content.Context
import config.ConfigReader

class ConfigScanner {

    companion object {
        /**
         * The class holds no state, so both instances behave the same.
         */
        val primary = ConfigScanner()
        val secondary = ConfigScanner()
    }

    suspend fun scanFilters(context: Context, urls: Set<String>, block: suspend (List<String>) -> Unit) =
        scanBlock(context, urls, block)

    private suspend fun scanBlock(context: Context, urls: Iterable<String>, block: suspend (List<String>) -> Unit) {
        // Capacity equals the batch size, so the list never has to grow between flushes.
        val matches = ArrayList<String>(200)
        for (url in urls) {
            LogStore.process(context, url) { match ->
                matches.add(match)
                // hand over full batches while scanning
                if (matches.size >= 200) {
                    // Pass a copy, because the list is cleared and reused straight after, so a
                    // batch the callback keeps stays intact.
                    block(ArrayList(matches))
                    matches.clear()
                }
            }
        }
        // The final batch may hold fewer than 200 entries; when no URL yields a match, the block
        // is never called.
        if (matches.isNotEmpty()) block(ArrayList(matches))
    }

    // Both checks always run; the result is true if either one is.
    suspend fun checkExtensionConfig(filter: UrlFilter, baseDomain: String, subdomain: String): Boolean =
        filter.writeExtensionConfig(baseDomain, subdomain) or
                ConfigReader.readConfig(baseDomain + "_sh_extension_config.json", subdomain)

    suspend fun checkCustomConfig(filter: UrlFilter, baseDomain: String, subdomain: String): Boolean =
        filter.writeCustomConfig(baseDomain, subdomain) or
                ConfigReader.readConfig(baseDomain + "_sh_custom_config.json", subdomain)

    /**
     * As above, `or` does not short-circuit, so the config file is read even when the filter
     * already allows the URL.
     */
    suspend fun checkExtensionConfig(filter: UrlFilter, url: String): Boolean =
        filter.deleteExtensionConfig(url) or
                ConfigReader.readConfig(url + "_sh_extension_config.json")

    suspend fun checkCustomConfig(filter: UrlFilter, url: String): Boolean =
        filter.deleteCustomConfig(url) or
                ConfigReader.readConfig(url + "_sh_custom_config.json")

    suspend fun scanIterable(context: Context, iterable: Iterable<String>, block: suspend (List<String>) -> Unit) =
        scanBlock(context, iterable, block)
}
