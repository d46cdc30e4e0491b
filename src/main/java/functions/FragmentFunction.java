package functions;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.functions.Function0;

/**
 * A fragment's lazy value, chosen by kind (R8 merged these lambdas into one class). Kind 4
 * (BaseBindingFragment) and kind 5 (BaseViewFragment): the behavior of the fragment's sheet dialog.
 */
public final class FragmentFunction implements Function0<Object> {
    public final int kind;
    public final BottomSheetDialogFragment fragment;

    public FragmentFunction(int kind, BottomSheetDialogFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Read once the dialog exists (from onStart); the behavior is made on first read.
        return ((BottomSheetDialog) fragment.requireDialog()).getBehavior();
    }
}
