package me.galriZo.core.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.SwitchPreferenceCompat;

import me.galriZo.R;

public final class MaterialSwitchPreference extends SwitchPreferenceCompat {
    public MaterialSwitchPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Set after super so that R.layout.material_switch replaces the switch widget the
        // superclass chose.
        setWidgetLayoutResource(R.layout.material_switch);
    }

    public MaterialSwitchPreference(Context context) {
        this(context, null);
    }
}
