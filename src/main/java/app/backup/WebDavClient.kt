/*
 * Builds a new WebDAV client from the current settings on every call; callers read null as no
 * server configured.
 */
package app.backup

import app.privilege.PrivilegeMode
import com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine

/**
 * The WebDAV client with the account and password of the settings; null while no server address
 * is set.
 */
fun webDavClient(): OkHttpSardine? {
    val settings = PrivilegeMode.current()
    // An address of only whitespace counts as unset too.
    if (settings.root.isBlank()) return null
    return OkHttpSardine().apply { setCredentials(settings.appKey, settings.appSecret) }
}
