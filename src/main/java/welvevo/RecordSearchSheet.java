package welvevo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.functions.Function1;

import me.galriZo.databinding.FragmentRecordSearchSheetBinding;

import tc.RecordSearchState;

/**
 * Bottom sheet for searching records, filled in from params, with the sheet lifting above the
 * keyboard or navigation bar.
 */
public final class RecordSearchSheet extends BottomSheetDialogFragment {
    public FragmentRecordSearchSheetBinding binding;
    public int paddingBottom;
    public Function1 dispatcher;
    public RecordSearchState params = new RecordSearchState();

    // The binding and insets steps of app.ui.support.BaseBindingFragment (which waits): inflate the
    // binding, put the insets listener on the root, then set up the views.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRecordSearchSheetBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            applyInsets(insets);
            return shouldConsumeInsets() ? WindowInsetsCompat.CONSUMED : insets;
        });
        initViews();
    }

    public final void initViews() {
        // The padding from the layout is kept once, so repeated inset passes add to it rather than
        // stacking up.
        paddingBottom = binding.rootView.getPaddingBottom();
        binding.queryEdit.setText(params.getQuery());
        binding.caseSensitiveSwitch.setChecked(params.getCaseSensitive());
        binding.caseSensitiveRow.setOnClickListener(new SearchSheetClickListener(this, 0));
        binding.cancelButton.setOnClickListener(new SearchSheetClickListener(this, 1));
        binding.confirmButton.setOnClickListener(new SearchSheetClickListener(this, 2));
    }

    /**
     * The insets are not consumed here, so the views under it still get them.
     */
    public final boolean shouldConsumeInsets() { return false; }

    public final void applyInsets(WindowInsetsCompat insets) {
        // 8: ime, 2: navigation bars
        Insets ime = insets.getInsets(8);
        Insets navigationBars = insets.getInsets(2);
        View root = binding.rootView;
        root.setPadding(
                root.getPaddingLeft(), root.getPaddingTop(),
                root.getPaddingRight(), paddingBottom + Math.max(navigationBars.bottom, ime.bottom)
        );
    }
}
