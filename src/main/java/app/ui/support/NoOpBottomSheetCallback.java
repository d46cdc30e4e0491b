package app.ui.support;

import android.view.View;

import sheet.SheetCallback;

/**
 * Every callback is empty, so registering it has no effect on the sheet.
 */
public final class NoOpBottomSheetCallback extends SheetCallback {

    @Override
    public void onLayout(View view) {
    }

    @Override
    public void onStateChanged(View view, int state) {
    }
}
