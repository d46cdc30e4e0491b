/*
 * Finds every non-overlapping, case-insensitive occurrence of a pattern in text taken from a
 * BackupRunner when the task is built, packing each match's start and end into a ByteReader. The
 * running thread is recorded as worker, and isActive is checked on each loop pass and before the
 * result is posted, so a task whose ResultBox now names another thread, or that was interrupted,
 * drops its work.
 */
package editor.runner;

import app.editor.ByteReader;
import app.editor.IntPair;
import callback.CallbackRunnable;
import content.BackupRunner;
import search.SearchOptions;

public final class SearchTask implements Runnable {
    public final String pattern;
    public final SearchOptions searcher;
    public final ResultBox box;
    public final StringBuilder text;
    public Thread worker;

    public SearchTask(ResultBox box, BackupRunner source, SearchOptions searcher, String pattern) {
        this.box = box;
        this.text = source.toStringBuilder();
        this.searcher = searcher;
        this.pattern = pattern;
    }

    @Override public final void run() {
        worker = Thread.currentThread();

        final var builder = new ByteReader(0, (byte) 0);
        final var src = text;
        final int end = src.length();

        // An empty pattern skips the loop and posts no matches. For pattern "ab" in "xAbab", pairs
        // (1,3) then (3,5) are packed, and start reaching 5 ends the loop.
        for (int start = 0; start != -1 && start < end && !pattern.isEmpty() && isActive();) {
            final StringBuilder text = src;
            final int length = end;
            final String target = pattern;
            int index;
            // case-insensitive search for the next occurrence at or after start
            if (length >= target.length() && start <= length - target.length()) {
                index = -1;
                int targetLen = target.length();
                out:
                for (int i = start; i <= length - targetLen; i++) {
                    for (int j = 0; j < targetLen; j++) {
                        char a = text.charAt(i + j), b = target.charAt(j);
                        // A char pair matches when equal or equal after lowercasing.
                        if (a != b && Character.toLowerCase(a) != Character.toLowerCase(b)) continue out;
                    }
                    index = i; break;
                }
            } else index = -1;

            if (index != -1) builder.add(IntPair.pack(index, start = index + pattern.length()));
            else break;
        }

        if(isActive()) box.editor.ۦۘ۟(new CallbackRunnable(this, 4, builder));
    }

    /**
     * Thread.interrupted clears the interrupt flag as it reads it, so a single check consumes a
     * pending interrupt.
     */
    public final boolean isActive() {
        return box.searchThread == worker && !Thread.interrupted();
    }
}
