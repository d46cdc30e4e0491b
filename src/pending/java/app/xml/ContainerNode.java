/*
 * Keeps child nodes in a lock-guarded ArrayView and exposes them as an indexed, iterable list.
 * Every container starts on one shared empty view, and the view is replaced on the first add.
 * Subclasses decide which node kinds they create.
 */
package app.xml;

import java.util.Iterator;

import dom.Children;
import util.iter.ArrayView;
import util.iter.IndexedList;
import util.iter.ItemList;
import util.iter.NonNullListIterator;

public abstract class ContainerNode extends Node implements Children, Iterable, IndexedList {
	public static final ItemList EMPTY_CHILDREN = ArrayView.EMPTY;

	public int trimmedSize;
	/**
	 * addChild swaps in a private ArrayView before its first add, so additions never reach the
	 * shared empty view.
	 */
	public ArrayView children = (ArrayView) EMPTY_CHILDREN;

	@Override
	public final Object get(final int index) {
		synchronized (this) {
			return children.items[index];
		}
	}

	@Override
	public final Iterator iterator() {
		return new NonNullListIterator(this);
	}

	@Override
	public final int size() {
		return children.size();
	}

	public final void addChild(final Node node) {
		// A node added to itself is silently ignored rather than made its own parent.
		if(node == this) {
			return;
		}
		synchronized (this) {
			if(children == EMPTY_CHILDREN) {
				children = new ArrayView(0);
			}
			// Adding a node that is already present throws instead of storing it twice.
			if(children.contains(node)) {
				throw new IllegalArgumentException("Duplicate node: " + String.valueOf(node));
			}else{
				children.add(node);
				if(this != node) {
					node.parent = this;
				}
				// compact the backing storage after more than 1000 additions since the last trim
				if(children.size() - trimmedSize > 1000) {
					children.trim();
					trimmedSize = children.size();
				}
			}
		}
	}

	public abstract TextNode createTextNode();

	public abstract XmlElement createElement();

	public abstract void createComment();
}
