package tree.spec;

import node.Node;
import node.ParentNode;

/**
 * A node with a fixed number of children, set by index.
 */
public abstract class FixedChildrenNode extends ParentNode {
	public static final Node[] EMPTY_CHILDREN = new Node[0];

	@Override
	public Node[] getChildren() {
		return children;
	}

	public void setChild(int index, Node child) {
		this.children[index] = child;
		// A null child throws here after the slot has already been written.
		child.setIndex(index);
		child.setParent(this);
	}

	@Override
	public void refresh() {
	}

	public FixedChildrenNode(int childCount) {
		// All zero-child nodes share one empty array, which is safe because its length is fixed at
		// zero.
		this.children = (childCount == 0) ? EMPTY_CHILDREN : new Node[childCount];
	}

	/**
	 * The child array; its length is fixed when the node is created.
	 */
	public final Node[] children;
}
