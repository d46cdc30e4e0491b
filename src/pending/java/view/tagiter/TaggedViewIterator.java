/*
 * Shared base for the tag iterators, with fields reused in separate roles. As a cursor over a
 * SparseMap, hasNext, remove, skipRemovedKeys and the comodification check share index, lastIndex
 * and expectedModCount. As a view-tag writer, index is the tag key, collection a Class and
 * lastIndex an SDK level, while getShortAt treats collection as a ByteBuffer. Which role applies
 * depends on what the caller stored, and a mismatch fails with ClassCastException.
 */
package view.tagiter;

import android.os.Build;
import android.view.View;

import check.Assertions;

import collections.SparseMap;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

import memory.OutOfMemoryException;

import viewcompat.AccessibilityDelegateWrapper;
import viewcompat.ViewInsetsHelper;
import viewcompat.WrappingAccessibilityDelegate;

public abstract class TaggedViewIterator {

	public int index;
	public int expectedModCount;
	public int lastIndex;
	/**
	 * Holds a SparseMap, a Class or a ByteBuffer depending on the method called; each method casts
	 * it without checking.
	 */
	public Object collection;

	public TaggedViewIterator() {
		// The first iterator built creates the single shared OutOfMemoryException instance.
		if (OutOfMemoryException.instance == null) {
			OutOfMemoryException.instance = new OutOfMemoryException(20);
		}
	}

	public boolean hasNext() {
		return index < ((SparseMap) collection).size;
	}

	public void remove() {
		SparseMap sparseArray = (SparseMap) collection;
		checkForComodification();
		// lastIndex of -1 means no element is current; it is reset after each removal, so two
		// removes in a row fail.
		if (lastIndex != -1) {
			sparseArray.compact();
			sparseArray.removeAt(lastIndex);
			lastIndex = -1;
			// Resyncs so this iterator's own removal is not reported later as a concurrent change.
			expectedModCount = sparseArray.modCount;
		} else {
			Assertions.fail("Call next() before removing element from the iterator.");
		}
	}

	public void setTagValue(View view, Object value) {
		// At or above SDK level lastIndex the subclass hook handles the write; below it, the tag
		// is written directly, and only when tagsEqual accepts the current tag and the new value.
		if (Build.VERSION.SDK_INT >= lastIndex) {
			setTagCompat(view, value);
		} else {
			Object tag;
			if (Build.VERSION.SDK_INT >= lastIndex) {
				tag = getTagCompat(view);
			} else {
				tag = view.getTag(index);
				if (!((Class) collection).isInstance(tag)) {
					tag = null;
				}
			}
			if (tagsEqual(tag, value)) {
				View.AccessibilityDelegate delegate = ViewInsetsHelper.getAccessibilityDelegate(view);
				AccessibilityDelegateWrapper wrapper;
				// Reuses the wrapper inside a WrappingAccessibilityDelegate, wraps any other
				// delegate, and creates a fresh wrapper when none is set.
				if (delegate == null) {
					wrapper = null;
				} else if (delegate instanceof WrappingAccessibilityDelegate) {
					wrapper = ((WrappingAccessibilityDelegate) delegate).compat;
				} else {
					wrapper = new AccessibilityDelegateWrapper(delegate);
				}
				if (wrapper == null) {
					wrapper = new AccessibilityDelegateWrapper();
				}
				ViewInsetsHelper.setAccessibilityDelegate(view, wrapper);
				view.setTag(index, value);
				// expectedModCount serves here as the accessibility tag key.
				ViewInsetsHelper.setAccessibilityTagKey(view, expectedModCount);
			}
		}
	}

	public void skipRemovedKeys() {
		while (true) {
			int i = index;
			SparseMap sparseArray = (SparseMap) collection;
			// Steps past slots holding negative values, stopping at the end of the map or at the
			// first non-negative slot.
			if (i < sparseArray.size
				&& sparseArray.slots[index] < 0) {
				index++;
			} else {
				return;
			}
		}
	}

	public abstract void setTagCompat(View view, Object value);

	public void checkForComodification() {
		if (((SparseMap) collection).modCount != expectedModCount) {
			throw new ConcurrentModificationException();
		}
	}

	public abstract boolean tagsEqual(Object tag1, Object tag2);

	public abstract Object getTagCompat(View view);

	public int getShortAt(int idx) {
		// Reads a short only for idx below expectedModCount, at byte offset lastIndex + idx:
		// lastIndex 8 and idx 2 read bytes 10 and 11; otherwise returns 0.
		if (idx < expectedModCount) {
			return ((ByteBuffer) collection).getShort(lastIndex + idx);
		}
		return 0;
	}

	public TaggedViewIterator(int i) {}
}
