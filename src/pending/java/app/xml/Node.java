/*
 * Base of the tree. Each node keeps a parent link and renders itself into a StringWriter through
 * write. By default a node reports zero length and iterates over no children. render wraps write
 * to produce a String.
 */
package app.xml;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Iterator;

import app.util.AppUtils;
import dom.Copyable;
import util.iter.EmptyIterator;

public abstract class Node implements Copyable {
	public Node parent;

	public String toString() {
		StringBuilder sb;
		sb = new StringBuilder().append('\n');
		final StringBuilder a = new StringBuilder();
		AppUtils.appendTree(sb, a, this);
		return a.toString();
	}

	public abstract void write(final StringWriter w, final boolean allowIndentation) throws IOException;

	public final Node root() {
		// Recurses through getParentNode until it reaches a node without a parent, and returns
		// that node.
		Node n = getParentNode();
		if(n != null){
			return n.root();
		}
		return this;
	}

	@Override
	public Node getParentNode(){
		return parent;
	}

	public int length() {
		return 0;
	}

	public final String render(boolean allowIndentation) {
		String output;
		StringWriter writer = new StringWriter();

		try {
			// An IOException from write is swallowed, so the result holds whatever was written
			// before the failure.
			this.write(writer, allowIndentation);
			writer.flush();
			writer.close();
		}catch(IOException e) {
		}

		output = writer.toString();
		return output;
	}

	public Iterator iterator(){
		return EmptyIterator.INSTANCE;
	}

	public int totalLength() {
		return 0;
	}
}
