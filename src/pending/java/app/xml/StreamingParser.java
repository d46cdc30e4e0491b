/*
 * Remembers the reader or stream handed to the base parser so it can close it. next and nextToken
 * delegate to parseNext and close the input once it returns 1, which is
 * XmlPullParser.END_DOCUMENT. With no input left, both return 1 without parsing.
 */
package app.xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import app.collect.ParserBase;
import org.xmlpull.v1.XmlPullParserException;

public final class StreamingParser extends ParserBase {
	public InputStream inputStream;
	public Reader reader;

	@Override
	public final void close() throws IOException {
		// Each source is set to null after closing, so a repeated close does nothing and next
		// reports the end.
		if(reader != null){
			reader.close();
			reader = null;
		}
		if(inputStream != null){
			inputStream.close();
			inputStream = null;
		}
	}

	@Override
	public final int next() throws IOException, XmlPullParserException{
		if(reader == null && inputStream == null) {
			return 1;
		}
		// false selects the next behaviour and true the nextToken behaviour.
		final int n = parseNext(false);
		if(n == 1){
			close();
		}
		return n;
	}

	@Override
	public final int nextToken() throws IOException, XmlPullParserException{
		if(reader == null && inputStream == null) {
			return 1;
		}
		final int n = parseNext(true);
		if(n == 1){
			close();
		}
		return n;
	}

	@Override
	public final void setInput(final Reader in) {
		// The base class sets up parsing first; the reader is stored here so close can release it.
		super.setInput(in);
		reader = in;
	}

	@Override
	public final void setInput(final InputStream inputStream, final String inputEncoding) throws XmlPullParserException{
		super.setInput(inputStream, inputEncoding);
		this.inputStream = inputStream;
	}
}
