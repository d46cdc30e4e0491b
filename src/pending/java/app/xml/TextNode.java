/*
 * Leaf node that holds text, writes it unchanged and reports its length.
 */
package app.xml;

import java.io.IOException;
import java.io.StringWriter;

public final class TextNode extends Node {
	public String text = "";

	@Override
	public final void write(final StringWriter sw, final boolean allowIndentation) throws IOException{
		if(text != null){
			sw.append(text);
		}
	}

	@Override
	public final Node getParentNode() {
		// A parent that is not a ContainerNode makes this cast throw ClassCastException; a null
		// parent is returned as null.
		return (ContainerNode) parent;
	}

	@Override
	public final String toString() {
		return text;
	}

	@Override
	public final int length() {
		// A null text counts as length 0.
		return text != null ? text.length() : 0;
	}

	@Override
	public final int totalLength() {
		return length();
	}
}
