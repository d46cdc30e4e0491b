/*
 * End-tag node built with kind 8 that prints as </name>. On finish it copies the wrapper's uri and
 * prefix field values into its name and value.
 */
package xml;

import strings.StringHelper;

public final class EndTagNode extends XmlNode {

    public EndTagNode() {
        super(8,0);
    }

    @Override
    public String toString() {
        return StringHelper.concat(new StringBuilder("</"), super.getName(), ">");
    }

    @Override
    public void finish() {
        ResultBox box = (ResultBox) findAncestor(ResultBox.class);
        XmlFallbackWrapper wrapper = box!=null ? box.wrapper : null;
        // Without an enclosing ResultBox, name and value stay as they were.
        if(wrapper==null) {
            return;
        }
        setName(wrapper.uriField.value);
        setValue(wrapper.prefixField.value);
    }
}
