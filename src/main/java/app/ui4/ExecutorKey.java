/*
 * Pairs a Glide cache key with an executor, but equality and hashing use only the key, so pairs
 * with equal keys and different executors match.
 */
package app.ui4;

import java.util.concurrent.Executor;

public final class ExecutorKey {
    public final com.bumptech.glide.load.Key key;
    public final Executor executor;

    public ExecutorKey(com.bumptech.glide.load.Key key, Executor executor) {
        this.key = key;
        this.executor = executor;
    }

    @Override
    public final boolean equals(Object other) {
        // The executor is ignored here, which keeps equals consistent with hashCode.
        return other instanceof ExecutorKey && this.key.equals(((ExecutorKey) other).key);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
