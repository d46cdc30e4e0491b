/*
 * A process-wide volatile slot; @JvmField lets Java code read it as a plain static field.
 */
package module

import io.github.libxposed.service.XposedService

/**
 * The Xposed framework's service while it is bound to the app; null when the module is not active.
 */
object ModuleStatus {
    @JvmField
    @Volatile
    var service: XposedService? = null
}
