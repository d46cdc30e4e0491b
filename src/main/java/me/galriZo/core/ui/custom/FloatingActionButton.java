/*
 * Material FloatingActionButton for XML that forces the mini size after the parent constructor, so
 * a size set in the layout is overridden.
 */
package me.galriZo.core.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A small button inside a FloatingActionMenu.
 */
public class FloatingActionButton extends com.google.android.material.floatingactionbutton.FloatingActionButton {
    public FloatingActionButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setSize(SIZE_MINI);
    }
}
