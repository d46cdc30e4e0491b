/*
 * Namespace mapping whose prefix and URI come from attributes named by the prefixField and
 * uriField values. Either is null when its attribute is absent, and toString then prints "null" in
 * its place.
 */
package xml;

import codec.field.AbstractStringValue;
import namespace.NamespaceMapping;

public abstract class NamespaceDeclaration extends XmlNode implements NamespaceMapping {

    public final String getPrefix() {
        AbstractStringValue prefix = getAttribute(prefixField.value);
        return prefix!=null ? prefix.text : null;
    }

    public final String getUri() {
        AbstractStringValue uri = getAttribute(uriField.value);
        return uri!=null ? uri.text : null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("xmlns:");
        sb.append(getPrefix());
        sb.append("=\"");
        sb.append(getUri());
        sb.append("\"");
        return sb.toString();
    }

    public boolean isDefault() {
        // A declaration with no element field counts as the default one.
        return elementField==null;
    }

    public NamespaceDeclaration(int kind,int mask) {
        super(kind,mask);
    }
}
