package welvevo;

import android.view.View;

import app.callbacks.ActionDispatcher;

import h0.Insets2;

import me.galriZo.databinding.FragmentRecordSearchSheetBinding;

import n.SearchTextWatcher;

import q0.InsetsArgs;
import q0.InsetsCompat;

import tc.SearchParams;

import app.ui.support.BaseBindingFragment;

/**
 * Bottom sheet for searching records, filled in from params, with the sheet lifting above the
 * keyboard or navigation bar.
 */
public final class RecordSearchSheet extends BaseBindingFragment<FragmentRecordSearchSheetBinding> {

    public int paddingBottom;

    public ActionDispatcher dispatcher;
    public SearchParams params = new SearchParams();

    @Override public final void initViews() {
        // The padding from the layout is kept once, so repeated inset passes add to it rather than
        // stacking up.
        paddingBottom = ((FragmentRecordSearchSheetBinding) binding).root.getPaddingBottom();
        ((FragmentRecordSearchSheetBinding) binding).searchEdit.setText(params.query);
        ((FragmentRecordSearchSheetBinding) binding).markSwitch.setChecked(params.checked);
        ((FragmentRecordSearchSheetBinding) binding).toggleButton.setOnClickListener(new SearchSheetClickListener(this, 0));
        ((FragmentRecordSearchSheetBinding) binding).closeButton.setOnClickListener(new SearchSheetClickListener(this, 1));
        ((FragmentRecordSearchSheetBinding) binding).searchButton.setOnClickListener(new SearchSheetClickListener(this, 2));
        ((FragmentRecordSearchSheetBinding) binding).searchEdit.addTextChangedListener(new SearchTextWatcher(1, this));
    }

    /**
     * The insets are not consumed here, so the views under it still get them.
     */
    @Override public final boolean shouldConsumeInsets() { return false; }

    @Override public final void applyInsets(InsetsArgs args) {
        InsetsCompat insets = args.insets;
        // 8: ime, 2: navigation bars
        Insets2 ime = insets.getInsets(8);
        Insets2 navigationBars = insets.getInsets(2);
        View root = ((FragmentRecordSearchSheetBinding) binding).root;
        root.setPadding(
                root.getPaddingLeft(), root.getPaddingTop(),
                root.getPaddingRight(), paddingBottom + Math.max(navigationBars.bottom, ime.bottom)
        );
    }
}
