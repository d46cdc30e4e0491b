/*
 * Hides a floating button when a RecyclerView scrolls down and shows it again on scrolling up.
 * Type 0 drives an ExtensionFragment's add-config button, and any other type drives a
 * HomeFragment's fab. The visible and accumulatedDy fields carry state between onScrolled calls,
 * and the button starts out shown.
 */
package app.dialog.handlers;

import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import app.extension.ui.ConfigurableListView;
import app.pluginlist.HomeFragment;
import app.ui.support.MenuFragment;
import me.galriZo.databinding.FragmentHomeBinding;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    public int accumulatedDy;
    public final int type;
    public final MenuFragment target;
    public boolean visible;

    public ScrollListener(MenuFragment menu, int type) {
        this.type = type;
        this.target = menu;
        this.visible = true;
    }

    @Override
    public final void onScrolled(final RecyclerView recyclerView, int i, int i2) {
        switch (this.type) {
            case 0:
                ExtensionFragment extensionFragment = (ExtensionFragment) target;
                // The threshold is tested before this call's dy is added, so the toggle comes one
                // callback late. Example: while shown, dy 15 then 10 sums to 25, and the third
                // call hides the button and resets the sum to 0.
                if (accumulatedDy > 20 && visible) {
                    visible = false;
                    ((ConfigurableListView) extensionFragment.getListView()).getAddConfig().animate().translationY(extensionFragment.addHiddenY).setInterpolator(new DecelerateInterpolator(1.5f));
                    extensionFragment.setAnimated(false);
                    accumulatedDy = 0;
                } else if (accumulatedDy < -20 && !visible) {
                    visible = true;
                    accumulatedDy = 0;
                    extensionFragment.animateAddConfig();
                }
                // Only movement toward the other state is summed: down while shown and up while
                // hidden. Reverse scrolling is ignored rather than subtracted, so the sum never
                // shrinks before a toggle.
                if (visible && i2 > 0 || !visible && i2 < 0) {
                    accumulatedDy += i2;
                    return;
                }
                return;
            default:
                HomeFragment homeFragment = (HomeFragment) target;
                if (accumulatedDy > 20 && visible) {
                    visible = false;
                    // fabVisible mirrors visible on the HomeFragment; showing uses a stronger
                    // decelerate factor than hiding.
                    homeFragment.fabVisible = false;
                    ((FragmentHomeBinding) homeFragment.binding).fab.animate().translationY(homeFragment.fabHiddenY).setInterpolator(new DecelerateInterpolator(1.5f));
                    accumulatedDy = 0;
                } else if (accumulatedDy < -20 && !visible) {
                    visible = true;
                    homeFragment.fabVisible = true;
                    ((FragmentHomeBinding) homeFragment.binding).fab.animate().translationY(0.0f).setInterpolator(new DecelerateInterpolator(3.0f));
                    accumulatedDy = 0;
                }
                if (visible && i2 > 0 || !visible && i2 < 0) {
                    accumulatedDy += i2;
                    return;
                }
                return;
        }
    }
}
