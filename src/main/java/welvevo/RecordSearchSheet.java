/*
 * Fragment for editing a record search. It fills a query field and a case-sensitivity switch from
 * params, wires three controls to SearchSheetClickListener, and pads its root so the content stays
 * above the keyboard or the navigation bar.
 */
package welvevo;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.functions.Function1;

import me.galriZo.databinding.FragmentRecordSearchSheetBinding;

import tc.RecordSearchState;

import app.ui.support.BaseBindingFragment;

public final class RecordSearchSheet extends BaseBindingFragment<FragmentRecordSearchSheetBinding> {

    public int paddingBottom;
    public Function1 dispatcher;
    public RecordSearchState params = new RecordSearchState();

    @Override public final void setupViews() {
        // Saved once as the base, so each insets pass adds to the layout padding instead of
        // stacking on the previous result; onApplyInsets uses 0 as the base if this hasn't run
        // yet.
        paddingBottom = binding.rootView.getPaddingBottom();
        binding.queryEdit.setText(params.getQuery());
        binding.caseSensitiveSwitch.setChecked(params.getCaseSensitive());
        binding.caseSensitiveRow.setOnClickListener(new SearchSheetClickListener(this, 0));
        binding.cancelButton.setOnClickListener(new SearchSheetClickListener(this, 1));
        binding.confirmButton.setOnClickListener(new SearchSheetClickListener(this, 2));
    }

    public final boolean shouldConsumeInsets() { return false; }

    @Override public final void onApplyInsets(WindowInsetsCompat insets) {
        // 8: ime, 2: navigation bars
        Insets ime = insets.getInsets(8);
        Insets navigationBars = insets.getInsets(2);
        View root = binding.rootView;
        // Only the larger of the two insets is added: a base of 16, a navigation bar of 48 and an
        // IME of 800 give a bottom padding of 816.
        root.setPadding(
                root.getPaddingLeft(), root.getPaddingTop(),
                root.getPaddingRight(), paddingBottom + Math.max(navigationBars.bottom, ime.bottom)
        );
    }
}
