/*
 * Continuation for RecordFragment.scanConfig. On resume it keeps the passed value in result, flags
 * label, and calls scanConfig again with null as the first argument and itself as the
 * continuation.
 */
package welvevo;

import android.content.Context;

import app.hook.ConfigScanner;
import u9.ContinuationBase2;

public final class ResultContinuation extends ContinuationBase2 {
    public int label;
    public Object result;
    public ConfigScanner configScanner;
    public Context context;

    public final RecordFragment fragment;

    public ResultContinuation(RecordFragment fragment, ContinuationBase2 completion) {
        super(completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // sign bit marks a resumed call
        label |= Integer.MIN_VALUE;
        return RecordFragment.scanConfig(fragment, null, this);
    }
}
