/*
 * Kind 0 routes to onPrimaryClick, 1 to onSecondaryClick, and any other value, such as 2 or -1, to
 * onTertiaryClick; the static handler receives the activity along with the clicked view.
 */
package app.ui.support;

import android.view.View;

import me.galriZo.core.base.BaseActivity;

/**
 * Forwards clicks to one of {@link BaseActivity}'s click handlers, chosen by kind.
 */
public final class OnClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;

    public OnClickDispatcher(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                BaseActivity.onPrimaryClick(activity, view);
                break;
            case 1:
                BaseActivity.onSecondaryClick(activity, view);
                break;
            default:
                BaseActivity.onTertiaryClick(activity, view);
                break;
        }
    }
}
