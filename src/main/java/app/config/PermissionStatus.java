/*
 * Five permission status constants: GRANT and four NO_-prefixed states.
 */
package app.config;

public enum PermissionStatus {
    GRANT,
    NO_ROOT,
    NO_SHIZUKU,
    NO_STORAGE,
    NO_ALIVE
}
