/*
 * Stand-in for libsu's SuFile (com.github.topjohnwu.libsu:io), which no registry here serves. The
 * real one does its file operations through the root shell; this machine's shell (see Shell) runs
 * as this process's user, so the plain File operations do the same work.
 */
package com.topjohnwu.superuser.io;

import java.io.File;

public class SuFile extends File {
    public SuFile(String pathname) {
        super(pathname);
    }

    public SuFile(File file) {
        super(file.getPath());
    }

    public static SuFile open(String pathname) {
        return new SuFile(pathname);
    }

    @Override
    public SuFile getParentFile() {
        String parent = getParent();
        return parent == null ? null : new SuFile(parent);
    }

    @Override
    public SuFile[] listFiles() {
        String[] names = list();
        if (names == null) {
            return null;
        }
        SuFile[] files = new SuFile[names.length];
        for (int i = 0; i < names.length; i++) {
            files[i] = new SuFile(new File(this, names[i]));
        }
        return files;
    }
}
