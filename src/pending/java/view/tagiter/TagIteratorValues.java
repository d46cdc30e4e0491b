/*
 * Iterator variant whose equality check matches element 1 of an array tag against the other value,
 * only on SDK levels at or above lastIndex; a non-array tag always matches, and both tag hooks are
 * asserted unusable.
 */
package view.tagiter;

import android.os.Build;
import android.view.View;

public final class TagIteratorValues extends TaggedViewIterator {

	@Override
	public boolean tagsEqual(Object tag1, Object tag2) {
		if (tag1 instanceof Object[]) {
			return Build.VERSION.SDK_INT >= lastIndex
				&& ((Object[]) tag1)[1].equals(tag2);
		} else {
			return true;
		}
	}

	@Override
	public Object getTagCompat(View view) {
		assert false : "Method should not be used.";
		return null;
	}

	@Override
	public void setTagCompat(View view, Object value) {
		assert false
			: "TagIterator#setTagCompat should not be used.";

	}
}
