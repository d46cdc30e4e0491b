package tree.spec;

import node.Node;
import node.ParentNode;

/**
 * A node that keeps its children in an array that grows as children are added. Has no parsing/encoding features
 * of its own.
 */
public abstract class ContainerNode extends ParentNode {
	@Override
	public final Node[] getChildren() {
		// The array may have unused trailing slots; only the first size entries are children.
		return children;
	}

	/**
	 * Null children are ignored. The array grows by exactly one slot when full, so adding n
	 * children past the initial capacity copies n times.
	 */
	public final void addChild(Node child) {
		if (child == null) {
			return;
		}
		int newSize = size + 1;
		if (newSize > children.length) {
			Node[] newArray = new Node[newSize];
			for (int i = 0; i < children.length; i++) {
				newArray[i] = children[i];
			}
			// replace old array
			children = newArray;
		}
		// The child's index equals its slot, so children must never be reordered without updating
		// their indexes.
		int index = size;
		children[index] = child;
		child.setIndex(index);
		child.setParent(this);
		size++;
	}

	@Override
	public void refresh() {
	}

	public ContainerNode(int childCount) {
		this.children = new Node[childCount];
	}

	/** The child array; only the first {@link #size} slots are in use. */
	public Node[] children;
	/** The number of nodes currently in the array. */
	public int size;
}
