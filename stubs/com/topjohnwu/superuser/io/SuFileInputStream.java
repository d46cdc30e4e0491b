/*
 * Stand-in for libsu's SuFileInputStream (com.github.topjohnwu.libsu:io), which no registry here
 * serves. The real one reads through the root shell; this machine's shell runs as this process's
 * user (see SuFile), so a plain FileInputStream does the same work.
 */
package com.topjohnwu.superuser.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public final class SuFileInputStream {
    private SuFileInputStream() {
    }

    public static InputStream open(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }
}
