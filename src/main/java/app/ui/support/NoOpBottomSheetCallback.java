/*
 * Both callbacks do nothing, so registering it on a sheet behavior leaves slide and state changes
 * unhandled.
 */
package app.ui.support;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class NoOpBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    @Override
    public void onSlide(View view, float slideOffset) {
    }

    @Override
    public void onStateChanged(View view, int state) {
    }
}
