/*
 * Serves as a base for bottom-sheet dialog fragments whose root view comes from the subclass's
 * createView rather than from a binding. onCreateView stores that root in the view field and
 * styles the dialog window, then onViewCreated hands off to bindViews, and onDestroyView drops the
 * stored root. The dialog is a BlurDialog with variant 1, and a do-nothing callback is attached to
 * the bottom-sheet behavior from onStart to onStop. There is no window-insets handling here.
 */
package app.ui.support;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import functions.FragmentFunction;
import kotlin.Lazy;
import kotlin.LazyKt;
import windowstyle.WindowStyler;

public abstract class BaseViewFragment<T extends View> extends BottomSheetDialogFragment {

    public View view;
    public final Lazy behavior;
    public final NoOpBottomSheetCallback sheetCallback;

    public BaseViewFragment() {
        this.behavior = LazyKt.lazy(new FragmentFunction(5, this));
        this.sheetCallback = new NoOpBottomSheetCallback();
    }

    @Override
    public final void onDestroyView() {
        // Cleared before the superclass call so no destroyed view stays referenced.
        view = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        bindViews();
    }

    public abstract void bindViews();

    @Override
    public final void onStart() {
        super.onStart();
        ((BottomSheetBehavior) behavior.getValue()).addBottomSheetCallback(sheetCallback);
    }

    @Override
    public final void onStop() {
        super.onStop();
        ((BottomSheetBehavior) behavior.getValue()).removeBottomSheetCallback(sheetCallback);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called on each view creation, so a recreated view replaces the stored one.
        View root = createView();
        view = root;
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowStyler styler = new WindowStyler(requireContext(), 2);
                styler.apply(window);
            }
        }
        return root;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        int theme = getTheme();
        return new BlurDialog(context, theme, 1);
    }

    public abstract View createView();
}
