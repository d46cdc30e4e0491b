/*
 * Stand-in for libsu's Shell (com.github.topjohnwu.libsu), which no registry here serves. It
 * keeps the members the app calls; commands run with this machine's sh (there is no su here), and
 * that sh stands for the root shell, so the Root paths do real work.
 */
package com.topjohnwu.superuser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public abstract class Shell {
    public static final int UNKNOWN = -1;
    public static final int NON_ROOT_SHELL = 0;
    public static final int ROOT_SHELL = 1;

    private static Builder defaultBuilder = Builder.create();
    private static Shell mainShell;

    public static void setDefaultBuilder(Builder builder) {
        defaultBuilder = builder;
    }

    public static Builder getDefaultBuilder() {
        return defaultBuilder;
    }

    /** The main shell, made on first use. */
    public static synchronized Shell getShell() {
        if (mainShell == null) {
            // Built directly, ignoring the default builder and its flags, where libsu builds the
            // main shell from that builder.
            mainShell = new ShShell();
        }
        return mainShell;
    }

    /** Whether the app's shell runs as root; here: whether sh could be started. */
    public static Boolean isAppGrantedRoot() {
        // Never null here, since it builds the main shell if needed and asks it; libsu gives null
        // while root access is still unknown.
        return getShell().isRoot();
    }

    public static Job cmd(String... commands) {
        return getShell().newJob().add(commands);
    }

    public abstract int getStatus();

    public abstract Job newJob();

    public boolean isRoot() {
        return getStatus() >= ROOT_SHELL;
    }

    public static class Builder {
        private int flags;

        public static Builder create() {
            return new Builder();
        }

        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public int getFlags() {
            return flags;
        }
    }

    public abstract static class Job {
        public abstract Job add(String... commands);

        public abstract Result exec();
    }

    public abstract static class Result {
        public abstract List<String> getOut();

        public abstract List<String> getErr();

        public abstract int getCode();

        public boolean isSuccess() {
            return getCode() == 0;
        }
    }

    /** Runs each job's commands in one `sh` process. */
    private static final class ShShell extends Shell {
        private final int status;

        ShShell() {
            int s;
            try {
                s = new ProcessBuilder("sh", "-c", "true").start().waitFor() == 0 ? ROOT_SHELL : NON_ROOT_SHELL;
            } catch (IOException | InterruptedException e) {
                s = NON_ROOT_SHELL;
            }
            status = s;
        }

        @Override
        public int getStatus() {
            return status;
        }

        @Override
        public Job newJob() {
            return new ShJob();
        }
    }

    private static final class ShJob extends Job {
        private final StringBuilder script = new StringBuilder();

        @Override
        public Job add(String... commands) {
            for (String command : commands) {
                script.append(command).append('\n');
            }
            return this;
        }

        @Override
        public Result exec() {
            List<String> out = new ArrayList<>();
            List<String> err = new ArrayList<>();
            int code;
            try {
                // A new sh process runs each job, so the working directory and variables do not
                // carry over between jobs as they do in libsu's single long-lived shell.
                Process process = new ProcessBuilder("sh", "-c", script.toString()).start();
                process.getOutputStream().close();
                Thread errReader = new Thread(() -> readLines(process.getErrorStream(), err));
                errReader.start();
                readLines(process.getInputStream(), out);
                code = process.waitFor();
                errReader.join();
            } catch (IOException | InterruptedException e) {
                err.add(String.valueOf(e));
                code = -1;
            }
            final int exitCode = code;
            return new Result() {
                @Override
                public List<String> getOut() {
                    return out;
                }

                @Override
                public List<String> getErr() {
                    return err;
                }

                @Override
                public int getCode() {
                    return exitCode;
                }
            };
        }

        private static void readLines(InputStream stream, List<String> into) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    into.add(line);
                }
            } catch (IOException ignored) {
            }
        }
    }
}
