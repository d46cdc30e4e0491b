/*
 * Iterator variant that reads a view tag only when it is an instance of the Class held in
 * collection, and clears the tag instead of writing the given value.
 */
package view.tagiter;

import android.view.View;

public final class TagIteratorKeys extends TaggedViewIterator {

	@Override
	public Object getTagCompat(View view) {
		Object tag = view.getTag(index);
		return ((Class) collection).isInstance(tag) ? tag : null;
	}

	@Override
	public boolean tagsEqual(Object tag1, Object tag2) {
		return (tag1 instanceof Object[]) ? ((Object[]) tag1)[0].equals(tag2) : tag1 != null && tag1.equals(tag2);
	}

	@Override
	public void setTagCompat(View view, Object value) {
		if (view.getTag(index) != null) {
			view.setTag(index, null);
		}
	}
}
