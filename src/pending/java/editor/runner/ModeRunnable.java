/*
 * Wraps a Runnable with an int mode; every mode takes the same path, reading a static CodeEditor
 * field and then running the task on the calling thread.
 */
package editor.runner;

import io.github.rosemoe.sora.widget.CodeEditor;

public final class ModeRunnable implements Runnable {

    public final int mode;
    public final Runnable task;

    public ModeRunnable(CodeEditor editor, Runnable runnable, int type) {
        this.mode = type;
        this.task = runnable;
    }

    @Override public final void run() {
        int type = mode;
        Runnable runnable = task;
        switch (type) {
            case 0 -> {
                int ignored = CodeEditor.ۦۛۖ;
                runnable.run();
            }

            default -> {
                int ignored = CodeEditor.ۦۛۖ;
                runnable.run();
            }
        }
    }

}
