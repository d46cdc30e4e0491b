/*
 * Stand-in for libsu's Shell (com.github.topjohnwu.libsu), which no registry here serves. It
 * keeps the members the app calls; commands run with this machine's sh (there is no su here).
 */
package com.topjohnwu.superuser;

public abstract class Shell {
    private static Builder defaultBuilder = Builder.create();

    public static void setDefaultBuilder(Builder builder) {
        defaultBuilder = builder;
    }

    public static Builder getDefaultBuilder() {
        return defaultBuilder;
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
}
