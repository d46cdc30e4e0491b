/*
 * Gathers seven orderings behind one Comparator, with i fixed at construction choosing the
 * ordering that every compare call uses. Cases 0 and 1 hand off to signing helpers. The other
 * cases order character sequences by descending length, then byte arrays, field values, XML
 * attribute values and sort keys.
 */
package com.android.apksig;

import com.android.apksig.internal.apk.ApkSigningBlockUtilsLite;
import com.android.apksig.internal.apk.ApkSupportedSignature;

import java.util.Comparator;

import codec.field.AbstractFieldValue;

import document.SortKey;
import app.xml.XmlAttribute;

public final class u6e6u6d6u6e2 implements Comparator
 {

	// selects which comparison compare() runs
	public final int i;

	public u6e6u6d6u6e2(int i) {
		this.i = i;
	}

	@Override
	public final int compare(Object x, Object y) {
		switch (i) {
		case 0:
			return DefaultApkSignerEngine.Builder.ۦۖ۫((DefaultApkSignerEngine.SignerConfig) x, (DefaultApkSignerEngine.SignerConfig) y);
		case 1:
			return ApkSigningBlockUtilsLite.ۦۖ۫((ApkSupportedSignature) x, (ApkSupportedSignature) y);
		case 2:
			// The arguments are swapped so longer sequences come first: x of length 5 and y of
			// length 3 give 3 - 5 = -2.
			return ((CharSequence) y).length() - ((CharSequence) x).length();
		case 3: {
			// shorter arrays first, then byte by byte
			byte[] bytes1 = (byte[]) x;
			byte[] bytes2 = (byte[]) y;
			if (bytes1.length != bytes2.length)
				return bytes1.length - bytes2.length;

			for (int i = 0; i < bytes1.length; i++) {
				byte b1 = bytes1[i];
				byte b2 = bytes2[i];
				if (b1 != b2)
					return b1 - b2;
			}

			return 0;
		}
		case 4: {
			AbstractFieldValue val1 = (AbstractFieldValue) x;
			AbstractFieldValue val2 = (AbstractFieldValue) y;

			int cmp = val1.compareWith(val2);
			// When two values compare equal, their names decide the order, so ties still get a
			// fixed order.
			return cmp == 0 ? util.ResourceTypes.compareStrings(val1.name, val2.name) : cmp;
		}
		case 5:
			return util.ResourceTypes.compareIntValues(((XmlAttribute) x).value, ((XmlAttribute) y).value);
		default:
			// keys with a non-zero order come first, the rest sort by key
			SortKey key1 = (SortKey) x;
			SortKey key2 = (SortKey) y;

			int ax = key1.order;
			int ay = key2.order;
			// For example, orders 2 and 0 give -1, which puts the ordered key first. When both
			// orders are 0, the key strings decide.
			return ax != 0 ? (ay != 0 ? util.ResourceTypes.compareInts(ax, ay) : -1) : (ay != 0 ? 1 : key1.key.compareTo(key2.key));
		}
	}

}
