/*
 * Resumes DexBrowserViewModel.selectFile after a suspension. invokeSuspend records the outcome in
 * result, sets the sign bit of label, and calls selectFile again with this object and a null
 * second argument.
 */
package app.fileio;

import coroutines.ContinuationBase;

public final class FileSelectionContinuation extends ContinuationBase {
    public int label;
    public Object result;
    public final DexBrowserViewModel viewModel;

    public FileSelectionContinuation(DexBrowserViewModel viewModel, ContinuationBase completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        this.label |= Integer.MIN_VALUE;
        return DexBrowserViewModel.selectFile(this.viewModel, null, this);
    }
}
