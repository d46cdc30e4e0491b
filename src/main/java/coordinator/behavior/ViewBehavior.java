/*
 * Base class of per-child callbacks for a CoordinatorLayout child, covering layout, measuring,
 * touch, nested scrolling, sibling dependencies, insets and state saving. Most hooks do nothing or
 * return false, so a subclass overrides only the ones it needs and inherits neutral answers for
 * the rest. Only onNestedScroll and onSaveInstanceState do anything by default.
 */
package coordinator.behavior;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewBehavior {

	public boolean blocksInteractionBelow(View child) {
		return false;
	}

	public void onDetachedFromLayoutParams() {}

	public void onDetachedFromWindow(CoordinatorLayout parent, View child) {}

	public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
		return false;
	}

	public Parcelable onSaveInstanceState(View child) {
		// Returns the shared empty state rather than null, so a behavior with nothing to save
		// still yields a Parcelable.
		return View.BaseSavedState.EMPTY_STATE;
	}

	public boolean onRequestChildRectangleOnScreen(CoordinatorLayout parent, View child, Rect rectangle, boolean immediate) {
		return false;
	}

	public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View view, View target, int type) {}

	public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
		return false;
	}

	/**
	 * Adds rather than assigns, so amounts already consumed by earlier handlers are kept: consumed
	 * {0,5} with dyConsumed 3 becomes {0,8}. consumed must have at least two elements.
	 */
	public void onNestedScroll(CoordinatorLayout coordinatorLayout, View view, int type, int dxConsumed, int dyConsumed, int[] consumed) {
		consumed[0] += dxConsumed;
		consumed[1] += dyConsumed;
	}

	public void onAttachedToLayoutParams(CoordinatorLayout.LayoutParams layoutParams) {}

	public void onRestoreInstanceState(View child, Parcelable state) {}

	public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View view, View target, int nestedScrollAxes, int type) {
		return false;
	}

	public boolean layoutDependsOn(View child, View dependency) {
		return false;
	}

	public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
		return false;
	}

	public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec) {
		return false;
	}

	public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View view, View target, int dx, int dy, int[] consumed, int type) {}

	public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
		return false;
	}

	public boolean getInsetDodgeRect(View child, Rect rect) {
		return false;
	}
}
