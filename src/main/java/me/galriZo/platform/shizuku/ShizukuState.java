/*
 * One volatile static flag, visible across threads, that records whether the Shizuku-bound file
 * service is up.
 */
package me.galriZo.platform.shizuku;

/**
 * Whether the app's file service is bound through Shizuku: set when it connects, cleared when the
 * connection or Shizuku's binder dies.
 */
public final class ShizukuState {
    public static volatile boolean active;

    private ShizukuState() {
    }
}
