/*
 * Holds one XML attribute: a name, an optional namespace attribute giving its prefix, and a raw
 * value. Equality and hashing use the name alone. The value can be read raw or escaped, converted
 * to a Boolean, Float or Integer when its text allows, or written as qualified name, equals sign
 * and escaped value.
 */
package app.xml;

import java.io.IOException;
import java.io.StringWriter;

import app.async.CommandBuilder;

import res.ResourceTypes;

import dom.Named;
import dom.ParentNode;

final public class XmlAttribute extends Node implements Named {
	public String name;
	public Attribute namespaceAttribute;
	public String value;

	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj instanceof XmlAttribute) {
			final XmlAttribute attribute = (XmlAttribute) obj;
			// Values are not compared, so two attributes differing only in value are equal,
			// matching hashCode.
			return ResourceTypes.areEqual(name, attribute.name);
		}
		return false;
	}

	@Override
	public final String getName() {
		return name;
	}

	@Override
	public final ParentNode getParentNode_2() {
		return (XmlElement) parent;
	}

	@Override
	public final int hashCode() {
		String str = name;
		return str == null ? 0 : str.hashCode();
	}

	@Override
	public final String toString() {
		// Unlike write, this uses the unescaped value and always adds quotes.
		return getQualifiedName(true) + "=\"" + getValue(false) + "\"";
	}

	@Override
	public final Object getTypedValue() {
		Object obj;
		String value = getValue(true);
		obj = value;

		if (obj == null) {
			return null;
		}
		if (value.equalsIgnoreCase("true")) {
			return Boolean.TRUE;
		}
		if (value.equalsIgnoreCase("false")) {
			return Boolean.FALSE;
		}
		// Only text ending in f is tried as a float, so "1.5f" gives 1.5; a failed parse falls
		// through.
		if (value.endsWith("f")) {
			try {
				return Float.parseFloat(value);
			} catch (NumberFormatException e) {
			}
		}
		if (value.startsWith("0x")) {
			try {
				// intValue keeps the low 32 bits, so "0xFFFFFFFF" gives -1; text that fails to
				// decode is returned as the string.
				obj = Long.decode(value).intValue();
			} catch (NumberFormatException e) {
			}
		}
		return obj;
	}

	public final String getQualifiedName(boolean prefix) {
		String prefix2;
		String name = this.name;
		if (name == null) {
			return name;
		}

		Attribute attribute = this.namespaceAttribute;
		if (attribute != null) {
			prefix2 = attribute.prefix;
		} else {
			int indexOf = name.indexOf(':');
			if (indexOf > 0) {
				prefix2 = name.substring(0, indexOf);
			} else {
				prefix2 = null;
			}
		}
		// A prefix is added only when a namespace attribute is set; otherwise the name is returned
		// as stored.
		if (prefix2 != null && attribute != null) {
			return CommandBuilder.concat(prefix2, ":", name);
		}
		return name;
	}

	@Override
	public final void write(StringWriter stringWriter, boolean z) throws IOException {
		stringWriter.append(getQualifiedName(true));

		stringWriter.append('=');

		// The flag only controls the surrounding quotes; the value is written escaped.
		if (z) {
			stringWriter.append('\"');
		}
		stringWriter.append(getValue(true));

		if (z) {
			stringWriter.append('\"');
		}
	}

	public final String getValue(boolean prettyPrinting) {
		String value = this.value;

		// A null value is replaced by the empty string and stored, so later reads never see null.
		if (value == null) {
			value = "";
			this.value = value;
		}
		if (prettyPrinting) {
			return Escaper.escape(value, true);
		}
		return value;
	}

	@Override
	public final Node getParentNode() {
		return (XmlElement) parent;
	}
}
