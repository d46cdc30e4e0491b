/*
 * Shows or hides two views around an animation: when expanding, the start shows the source view
 * and hides the target at zero alpha; when collapsing, the end hides the source and shows the
 * target.
 */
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

	@Override
	public final void onAnimationEnd(Animator animator) {
		if (!expanding) {
			fromView.setVisibility(View.INVISIBLE);
			// Resets the zero alpha that the expanding branch sets on the target.
			toView.setAlpha(1.0f);
			toView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onAnimationStart(Animator animator) {
		if (expanding) {
			fromView.setVisibility(View.VISIBLE);
			toView.setAlpha(0.0f);
			toView.setVisibility(View.INVISIBLE);
		}
	}

}
