/*
 * A preference row that shows a list of strings as closable chips in a ChipGroup. On each bind,
 * the layout's root view is cast to ChipGroup and the chips are rebuilt there from chipNames.
 * addChip appends to whatever group the last bind stored, so it works only after the first bind.
 */
package me.galriZo.core.ui.custom;

import android.content.Context;

import androidx.preference.Preference;

import com.google.android.material.chip.Chip;

import kotlin.jvm.functions.Function1;

import com.google.android.material.chip.ChipGroup;

import db.ChipClickListener;

import java.util.List;

import androidx.preference.PreferenceViewHolder;

import me.galriZo.R;

public final class ChipPreference extends Preference {
    public final Function1 action;
    public List chipNames;
    /**
     * Null until onBindViewHolder runs; addChip throws while it is null.
     */
    public ChipGroup chipGroup;

    public ChipPreference(Context context, Function1 unaryAction) {
        super(context, null);
        setLayoutResource(R.layout.preference_chip_group);
        this.action = unaryAction;
    }

    @Override // androidx.preference.Preference
    public final void onBindViewHolder(PreferenceViewHolder preferenceViewHolder) {
        super.onBindViewHolder(preferenceViewHolder);
        this.chipGroup = (ChipGroup) preferenceViewHolder.itemView;
        Iterable<String> iterable = this.chipNames;
        if (iterable != null) {
            // Clearing first keeps repeated binds from duplicating chips; when chipNames is null,
            // the chips already shown are left untouched.
            this.chipGroup.removeAllViews();
            for (String str : iterable) {
                addChip(str);
            }
        }
    }

    public final void addChip(String str) {
        if (this.chipGroup != null) {
            Chip chip = new Chip(getContext());
            chip.setText(str);
            chip.setCloseIconVisible(true);
            chip.setOnCloseIconClickListener(new ChipClickListener(this, chip, 0));
            chip.setOnClickListener(new ChipClickListener(this, chip, 1));
            this.chipGroup.addView(chip);
            return;
        }
        throw new IllegalStateException("chip is null");
    }
}
