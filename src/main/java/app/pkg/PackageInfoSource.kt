package app.pkg

import app.privilege.PrivilegeMode

/**
 * Reads the privilege mode the user chose in the settings.
 */
class PackageInfoSource {
    fun modeName(): String = PrivilegeMode.settings().privilegeMode
}
