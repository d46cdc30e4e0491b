/*
 * Wraps one char as a typed value of kind 3, ordered by kind first and then by character code, and
 * rendered to text through a u6e6u6d9u6e7 writer.
 */
package chars;

import androidx.fragment.app.u6e6u6d9u6e7;

import java.io.IOException;
import java.io.StringWriter;

public final class CharValue implements values.Typed {

	public final char value;

	public CharValue(char c) {
		this.value = c;
	}

	@Override
	public final int getType() {
		// Kind 3 is also passed to the comparison in compareTo, so the two must change together.
		return 3;
	}

	@Override
	public final int compareTo(Object obj) {
		values.Typed thatObj = (values.Typed) obj;
		// values of different kinds are ordered by kind first
		int typeDiff = com.bumptech.glide.u6e6u6d6u6e0.ۦۖۥ(3, thatObj.getType());
		if (typeDiff != 0)
			return typeDiff;
		// The cast assumes that only CharValue reports kind 3.
		char thatValue = ((CharValue) thatObj).value;
		// Char subtraction cannot overflow an int: 'a' (97) minus 'b' (98) gives -1.
		return value - thatValue;
	}

	@Override
	public final boolean equals(Object obj) {
		if (!(obj instanceof CharValue))
			return false;
		char thatValue = ((CharValue) obj).value;
		return value == thatValue;
	}

	@Override
	public final int hashCode() {
		// Hashes on the char code alone, which matches equals.
		return value;
	}

	@Override
	public final String toString() {
		StringWriter stringWriter = new StringWriter();
		try {
			u6e6u6d9u6e7 wc = new u6e6u6d9u6e7(stringWriter);
			wc.ۦۖۦ(this);
		} catch (IOException e) {
			com.google.gson.internal.u6e6u6d6u6e8.ۥۡ۬ۥ("Unexpected IOException");
			return null;
		}
		return stringWriter.toString();
	}

}
