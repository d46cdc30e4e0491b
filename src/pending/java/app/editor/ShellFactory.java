/*
 * Spawns processes and wraps them as Shell objects, trying root first and falling back to a plain
 * sh. The timeout field also acts as a flag set: openShell checks its bit value 2 to decide
 * whether to try su with --mount-master first. newShell puts each shell it creates into slot 0 of
 * ShellCache.shells when caching is enabled, replacing the previous entry. Failures to spawn or
 * wrap a process are rethrown as ProcessException.
 */
package app.editor;

import android.text.TextUtils;

import shell.Shell;
import shell.ShellCache;
import shell.ShellConfig;

import process.ProcessException;

import java.io.IOException;

public final class ShellFactory {
    public int timeout;

    public ShellFactory(int kind, boolean ignored) {
        switch (kind) {
            case 2:
                // 90 is 64+16+8+2, so its bit value 2 is set and openShell tries su --mount-master
                // first.
                timeout = 90;
                return;
            default:
                timeout = 0;
                return;
        }
    }

    public ShellFactory(int timeout) {
        this.timeout = timeout;
    }

    public Shell execShell(final String... command) {
        try {
            TextUtils.join(" ", command);
            return newShell(Runtime.getRuntime().exec(command));
        } catch(IOException error) {
            throw new ProcessException("Unable to create a shell!", error);
        }
    }

    public Shell newShell(final Process process) {
        final Shell shell;
        try {
            shell = new Shell(this, process);
        } catch(IOException error) {
            throw new ProcessException("Unable to create a shell!", error);
        }

        // The class lock guards reading the enabled flag, and the array lock guards writing slot
        // 0.
        synchronized(ShellCache.class) {
            if(ShellCache.enabled) {
                synchronized(ShellCache.shells) {
                    ShellCache.shells[0] = shell;
                }
            }
        }

        return shell;
    }

    public Shell openShell() {
        Shell shell = null;
        if((timeout & 2) == 2) {
            try {
                shell = execShell("su", "--mount-master");
                // A status below 1 counts as failure, so the shell is discarded and the next
                // option is tried.
                if (shell.status < 1) {
                    shell = null;
                }
            } catch(ProcessException error) {
            }
        }

        if(shell == null) {
            try {
                shell = execShell("su");
                if (shell.status < 1) {
                    shell = null;
                }
            } catch(ProcessException error) {
            }
        }

        // No root shell could be opened: fall back to a plain shell
        if(shell == null) {
            synchronized(ShellConfig.class) {
                // Before the fallback, ShellConfig.timeout is reset to zero under its class lock.
                ShellConfig.timeout = 0;
            }
            shell = execShell("sh");
        }

        return shell;
    }
}
