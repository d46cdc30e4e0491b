package app.config4;

import android.view.View;
import android.widget.AdapterView;

import me.galriZo.databinding.ConfigDialogBinding;
import me.galriZo.feature.config.ui.ConfigActivity;

/**
 * Maps a spinner position to a stored value and redraws the preview from it.
 */
public final class ConfigSpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ConfigActivity activity;
    public final int[] values;
    public final ConfigDialogBinding binding;

    public ConfigSpinnerSelectionListener(ConfigActivity activity, int[] values, ConfigDialogBinding binding) {
        this.activity = activity;
        this.values = values;
        this.binding = binding;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        // values must have one entry per spinner position, or this index goes out of bounds.
        int i2 = this.values[i];
        ConfigActivity activity = this.activity;
        activity.selectedValue = i2;
        activity.refreshPreview(this.binding);
    }

    /**
     * Nothing is cleared when the selection goes away, so the last value stays in effect.
     */
    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
