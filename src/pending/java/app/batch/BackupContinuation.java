/*
 * Keeps doBackup's saved locals, its resume step in label and the latest result, so doBackup can
 * continue from where it stopped; invokeSuspend stores the result and re-enters doBackup with this
 * object.
 */
package app.batch;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Continuation state of {@link BackupRunner#doBackup}.
 */
public final class BackupContinuation extends u9.u6e6u6d6u6ec {
    public Object result;
    public String L$0;
    public int I$0;
    public Iterator L$1;
    public Object L$2;
    public int I$1;
    public int I$2;
    public List L$3;
    public Collection L$4;
    public int label;
    public final BackupRunner runner;

    public BackupContinuation(BackupRunner runner2, u9.u6e6u6d6u6ec continuationBase2) {
        super(continuationBase2);
        this.runner = runner2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks re-entry with the sign bit; the lower bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return BackupRunner.doBackup(this.runner, null, this);
    }
}
