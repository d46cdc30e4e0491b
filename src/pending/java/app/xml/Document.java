/*
 * Root container whose children are text nodes and elements. It writes an optional declaration
 * followed by the non-null children. Equality and hashing use the text that render produces, while
 * ordering uses the concatenated text content. Creating a comment at this level throws. A static
 * block configures a streaming parser once when the class loads and then drops it.
 */
package app.xml;

import java.io.IOException;
import java.io.StringWriter;

import app.collect.ParserBase;
import common.ValueHolder;
import util.iter.NonNullListIterator;

public final class Document extends ContainerNode implements Comparable {
	public final ValueHolder declaration = new ValueHolder(24, false);

	// Sets up a parser instance; the instance itself is not kept
	static{
		final ParserBase p = new StreamingParser();
		p.elementNames = new String[16];
		p.attributeNames = new String[8];
		p.attributeCounts = new int[4];
		p.textBuffer = new char[8192];
		p.bufferPos = 0;
		p.bufferStart = 0;
		p.entityNames = new String[16];
		// Any failure while enabling namespace processing is swallowed, so loading the class does
		// not fail because of it.
		try{
			p.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", true);
		}catch (final Throwable e) {}
	}

	@Override
	public final int compareTo(final Object o) {
		final Document d = (Document) o;
		// A null argument compares as equal. Otherwise the text contents are ordered by
		// String.compareTo; for example, "ab" against "b" gives 'a' - 'b' = -1.
		return d == null ? 0 : textContent().compareTo(d.textContent());
	}

	@Override
	public final boolean equals(final Object obj) {
		if(obj == this){
			return true;

		}
		if (!(obj instanceof Document)) {
			return false;
		}
		final Document s = (Document) obj;
		// Both sides render with indentation allowed, and hashCode renders the same way, so the
		// hash stays consistent with equals.
		return render(true).equals(s.render(true));
	}

	@Override
	public final int hashCode(){
		return render(true).hashCode();
	}

	@Override
	public final TextNode createTextNode(){
		final TextNode t = new TextNode();
		addChild(t);
		return t;
	}

	@Override
	public final void write(final StringWriter sw, final boolean allowIndentation) throws IOException{
		final ValueHolder m0 = declaration;
		final String d = (String) m0.value;
		// the declaration is only written when one of its parts is set
		if(d != null || (Boolean) m0.flag != null){
			sw.append(m0.toString());
		}
		NonNullListIterator i = new NonNullListIterator(this);
		while(i.hasNext()){
			((Node) i.next()).write(sw, allowIndentation);
		}
	}

	@Override
	public final XmlElement createElement(){
		final XmlElement e = new XmlElement();
		addChild(e);
		return e;
	}

	@Override
	public final void createComment() {
		throw new IllegalArgumentException("Can not create comment at style document: "+String.valueOf(Document.class));
	}

	public final String textContent() {
		String output;
		StringWriter writer = new StringWriter();

		try {
			final NonNullListIterator i = new NonNullListIterator(this);
			while(i.hasNext()){
				final Node n = (Node) i.next();
				// Only text nodes and elements add to the result; any other node kind contributes
				// nothing.
				if(n instanceof TextNode) {
					final TextNode text = (TextNode) n;
					writer.append(text.text);
				}else if(n instanceof XmlElement){
					((XmlElement) n).appendText(writer);
				}
			}
			writer.flush();
			writer.close();
		}catch(IOException e) {
		}

		output = writer.toString();
		return output;
	}
}
