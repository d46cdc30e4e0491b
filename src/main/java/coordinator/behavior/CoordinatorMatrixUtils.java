/*
 * Builds the matrix that maps a descendant view's local coordinates into a CoordinatorLayout's
 * coordinate space by walking up the parent chain.
 */
package coordinator.behavior;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorMatrixUtils {

	public static final ThreadLocal matrixCache = new ThreadLocal();
	public static final ThreadLocal rectCache = new ThreadLocal();

	/**
	 * out is not reset here, so whatever it already holds stays as the outermost transform;
	 * recursion stops at parent or at a non-View ancestor.
	 */
	public static void computeDescendantMatrix(CoordinatorLayout parent, View descendant, Matrix out) {
		ViewParent ancestor = descendant.getParent();
		if (ancestor instanceof View && ancestor != parent) {
			View vp = (View) ancestor;
			computeDescendantMatrix(parent, vp, out);
			// Undoes the ancestor's scroll: an ancestor scrolled down 10px shifts the child up by
			// 10px.
			out.preTranslate(-vp.getScrollX(), -vp.getScrollY());
		}

		out.preTranslate(descendant.getLeft(), descendant.getTop());

		Matrix childMatrix = descendant.getMatrix();
		if (!childMatrix.isIdentity()) {
			// Adds the view's own transform, such as rotation or scale, after its position offset.
			out.preConcat(childMatrix);
		}
	}
}
