/*
 * A static flag, false at process start, that callers set once the main shell is configured.
 */
package shell

/**
 * Process-wide root shell state: the default shell builder is set once per process.
 */
object RootShell {
    @JvmField
    var mainShellStarted = false
}
