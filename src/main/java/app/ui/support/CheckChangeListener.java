/*
 * Holds no state, so one instance can serve many buttons, and each change reaches a static handler
 * together with its button.
 */
package app.ui.support;

import android.widget.CompoundButton;

import me.galriZo.core.base.BaseActivity;

/**
 * Forwards checked-state changes to BaseActivity.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        BaseActivity.onSwitchChanged(button, checked);
    }
}
