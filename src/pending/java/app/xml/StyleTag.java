/*
 * Turns a style string of name=value pairs split by ';' into an element's attributes, one pass per
 * segment. Each pass tries to read a name up to the first '=', then a value up to the next ';' or
 * the end of the text. A pair becomes a new attribute, while a segment without an acceptable name
 * is merged into the previous attribute. If the very first segment has no acceptable name, the
 * whole string is kept as one fallback attribute. Null style text yields an element with only its
 * tag name.
 */
package app.xml;

/**
 * Interface for XML tags that have a style attribute.
 * Provides a default toXmlElement() implementation that parses the style attribute
 * into individual XML attributes.
 */
public interface StyleTag {

    String getTagName();

    int getTagType();

    String getStyleText();

    int getTagFlags();

    int getTagCount();

    default XmlElement toXmlElement() {
        XmlElement element = new XmlElement();
        element.setTagName(getTagName());

        final String text = getStyleText();
        if (text != null) {
            final int length = text.length();
            element.clearAttributes();

            int idx = 0;
            while (true) {
                int i = idx;

                // A name is an identifier before '=' that does not sort below the previous attribute
                String attrName = null;
                int j = i;
                // The search stops at the first '=' even past a ';', and it ignores an '=' in the
                // last position; so in "a=1;bold;c=2" the second pass sees "bold;c", which is
                // rejected, and idx stays at "bold".
                while (j < length - 1) {
                    if (text.charAt(j) == '=') {
                        String candidate = text.substring(idx, j);
                        int len = candidate.length();
                        boolean valid = len != 0;
                        if (valid) {
                            char c = candidate.charAt(0);
                            valid = false;
                            if (c < 'A' || c > 'Z') {
                                if (c >= 'a' && c <= 'z') {
                                    valid = true;
                                }
                            } else {
                                valid = true;
                            }
                        }
                        if (valid) {
                            for (int k = 1; k < len; k++) {
                                char ch = candidate.charAt(k);
                                if ((ch < 'A' || ch > 'Z') && (ch < 'a' || ch > 'z') && (ch < '0' || ch > '9') && ch != '_') {
                                    valid = false;
                                    break;
                                }
                            }
                        }
                        if (valid) {
                            int size = element.attributes.size();
                            XmlAttribute prevAttr = size != 0 ? (XmlAttribute) element.attributes.items[size - 1] : null;
                            // Names must not decrease in case-sensitive String order, though
                            // repeats are allowed: after "b", both "a" and "B" are rejected, so
                            // "b=1;a=2" folds "a=2" into b.
                            valid = prevAttr == null || candidate.compareTo(prevAttr.name) >= 0;
                        }
                        if (valid) {
                            attrName = candidate;
                            idx = j + 1;
                        }
                        break;
                    }
                    j++;
                }

                String attrValue = null;
                int k = idx;
                while (true) {
                    // A ';' in the last position is never treated as a separator, so "a=b;" gives
                    // the value "b;".
                    if (k >= length - 1) {
                        if (idx < length) {
                            attrValue = text.substring(idx);
                            k = length;
                        } else {
                            k = idx;
                        }
                        break;
                    }
                    if (text.charAt(k) == ';') {
                        attrValue = text.substring(idx, k);
                        k++;
                        break;
                    }
                    k++;
                }

                // Both are null only once idx has passed the end of the text, and that ends the
                // loop.
                if (attrName == null && attrValue == null) {
                    break;
                }

                if (attrName != null && attrValue != null) {
                    XmlAttribute attr = new XmlAttribute();
                    attr.name = attrName;
                    attr.value = attrValue;
                    element.addAttribute(attr);
                } else {
                    int size = element.attributes.size();
                    XmlAttribute lastAttr = size != 0 ? (XmlAttribute) element.attributes.items[size - 1] : null;
                    // A leading segment with nothing to attach to, as in "-x=1;y=2", replaces
                    // every attribute with the whole text under a fixed name.
                    if (lastAttr == null) {
                        element.clearAttributes();
                        XmlAttribute fallback = new XmlAttribute();
                        fallback.name = "raw_style_tag_attribute";
                        fallback.value = text;
                        element.addAttribute(fallback);
                        break;
                    }
                    StringBuilder sb = new StringBuilder();
                    // The last attribute's value becomes its format(false) text, then a ';', then
                    // the leftover segment; for "a=1;bold;c=2" the piece "bold" goes to a, and c
                    // is still added on the next pass.
                    sb.append(lastAttr.format(false)).append(';');
                    if (attrName == null) {
                        sb.append(attrValue);
                    } else {
                        sb.append(attrName).append('=');
                    }
                    lastAttr.value = sb.toString();
                }
                idx = k;
            }
        }

        return element;
    }
}
