/*
 * Bridges AndroidX inset dispatch into a fragment: set on a view, it calls the held fragment back
 * each time insets reach that view.
 */
package listeners;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.ui.support.BaseBindingFragment;

/**
 * A window insets listener, chosen by kind (R8 merged these lambdas into one class). Kind 23: a
 * BaseBindingFragment's root hands the insets to its onApplyInsets and passes them on unconsumed.
 */
public final class WindowInsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;
    public final BaseBindingFragment fragment;

    public WindowInsetsListener(int kind, BaseBindingFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The fragment reacts before the insets go on down, since the dispatch continues with
        // whatever this method returns.
        fragment.onApplyInsets(insets);
        return insets;
    }
}
