/*
 * A single volatile static slot holds the file service for every thread that reads it.
 */
package me.galriZo.platform.shizuku;

/**
 * The app's Shizuku file service while it is bound; null otherwise.
 */
public final class ShizukuServiceHolder {
    public static volatile IFileService service;

    private ShizukuServiceHolder() {
    }
}
