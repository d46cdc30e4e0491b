package app.fab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final public class VisibilityToggleListener extends AnimatorListenerAdapter {

	public final boolean expanding;
	public final View fromView;
	public final View toView;

	public VisibilityToggleListener(boolean isExpanding, View view, View view2) {
		expanding = isExpanding;
		fromView = view;
		toView = view2;
	}

	/**
	 * Only a collapsing animation acts at end: fromView becomes INVISIBLE and toView is restored
	 * to full alpha and VISIBLE.
	 */
	@Override
	public final void onAnimationEnd(Animator animator) {
		if (!expanding) {
			fromView.setVisibility(4);
			View view = toView;
			view.setAlpha(1.0f);
			view.setVisibility(0);
		}
	}

	/**
	 * Only an expanding animation acts at start: fromView becomes VISIBLE and toView goes
	 * transparent and INVISIBLE before any frame runs.
	 */
	@Override
	public final void onAnimationStart(Animator animator) {
		if (expanding) {
			fromView.setVisibility(0);
			View view = toView;
			view.setAlpha(0.0f);
			view.setVisibility(4);
		}
	}

}
