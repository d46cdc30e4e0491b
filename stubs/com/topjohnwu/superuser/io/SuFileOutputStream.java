/*
 * Stand-in for libsu's SuFileOutputStream (com.github.topjohnwu.libsu:io), which no registry here
 * serves. The real one writes through the root shell; this machine's shell runs as this process's
 * user (see SuFile), so a plain FileOutputStream does the same work.
 */
package com.topjohnwu.superuser.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class SuFileOutputStream {
    private SuFileOutputStream() {
    }

    public static OutputStream open(File file) throws FileNotFoundException {
        return new FileOutputStream(file, false);
    }
}
