/*
 * Stand-in for libxposed's service (io.github.libxposed:service), which no registry here serves.
 * The service is what the Xposed framework hands to a module app when it binds; no framework
 * runs here, so no instance is ever made. Members: the module's remote files, which the hooked
 * apps read.
 */
package io.github.libxposed.service;

import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;

public abstract class XposedService {
    /** Opens (and makes, if missing) the named file in the module's shared folder. */
    public abstract ParcelFileDescriptor openRemoteFile(String name) throws FileNotFoundException;

    public abstract boolean deleteRemoteFile(String name);
}
