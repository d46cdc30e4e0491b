/*
 * Runs one deferred expand-state update: on the first pre-draw it unregisters itself and, if the
 * behavior's current state still equals the state captured at construction, calls
 * onExpandedStateChange with the container's expanded flag and no animation.
 */
package app.fab;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

import expandable.FabContainer;

final public class ExpandPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	public final ExpandableBehavior behavior;
	public final FabContainer fabContainer;
	public final int state;
	public final View view;

	public ExpandPreDrawListener(ExpandableBehavior expandableBehavior, View view, int expectedState, FabContainer fabContainer) {
		this.behavior = expandableBehavior;
		this.view = view;
		this.state = expectedState;
		this.fabContainer = fabContainer;
	}

	@Override
	public final boolean onPreDraw() {
		View view = this.view;
		// Removed before the state check, so it fires once per registration even when the state
		// has changed.
		view.getViewTreeObserver().removeOnPreDrawListener(this);
		ExpandableBehavior behavior = this.behavior;
		if (behavior.currentState == state) {
			FabContainer fabContainer1;
			FabContainer fabContainer2 = fabContainer1 = fabContainer;
			// The container must be a FloatingActionButton, which is a View, or the casts throw
			// ClassCastException.
			behavior.onExpandedStateChange((View) fabContainer1, view, ((FloatingActionButton) fabContainer2).expandableWidgetHelper.expanded, false);
		}
		// Returning false cancels the current drawing pass.
		return false;
	}

}
