package tree.spec;

import java.io.IOException;
import java.io.OutputStream;

import node.Node;
import node.ParentNode;
import node.PreparableNode;
import node.SearchState;
import reader.ByteReader;

/**
 * A node that holds at most one child in the {@link #child} variable and forwards its work to it.
 */
public final class SingleChildNode extends ParentNode {
	@Override
	public String toString() {
		if (child == null) {
			return SingleChildNode.class.getSimpleName() + ": EMPTY";
		} else {
			return child.toString();
		}
	}

	@Override
	public void readContent(ByteReader in) {
		if (child == null) {
			return;
		}
		child.read(in);
	}

	@Override
	public int writeContent(OutputStream out) throws IOException {
		if (child == null) {
			return 0;
		}
		return child.write(out);
	}

	@Override
	public void search(SearchState state) {
		// Once a match is found, the flag stays set and the child is not searched.
		if (state.found || state.target == this) {
			state.found = true;
		} else if (child != null) {
			child.search(state);
		}
	}

	@Override
	public byte[] getBytes() {
		if (child == null) {
			// With no child there are no bytes, so callers must handle null rather than an empty
			// array.
			return null;
		}
		return child.getBytes();
	}

	@Override
	public int getSize() {
		if (child == null) {
			return 0;
		}
		return child.getSize();
	}

	@Override
	public Node[] getChildren() {
		// The single child is not exposed as an array; traversal has to go through the child
		// field.
		return null;
	}

	@Override
	public void prepareChildren() {
		if (child instanceof PreparableNode) {
			((PreparableNode)child).prepare();
		}
	}

	public void setChild(Node node) {
		if (node == null) {
			if (child != null) {
				// The detached child is reset to index -1 and no parent before the reference is
				// dropped.
				child.setIndex(-1);
				child.setParent(null);
			}
			this.child = null;
			return;
		}
		this.child = node;
		// the child takes over this node's index
		node.setIndex(index);
		node.setParent(this);
	}

	@Override
	public void refresh() {
	}

	/** The only child, or {@code null}; prefer {@link #setChild(Node)} over writing it directly. */
	public Node child;
}
