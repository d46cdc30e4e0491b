/*
 * Keeps an attribute position in the inherited index as the position plus one, so -1 is stored as
 * 0, and resolves it to an XmlAttributeRef child of the owner of the nearest XmlFallbackWrapper
 * ancestor. advance resets or moves to the current ref's position, and locate reads the ref back.
 */
package xml;

import core.HookHandle;
import errors.Errors;
import field.FieldBase;
import app.util3.MiscUtils;
import tree.BaseNode;

public final class AttributeCursor extends FieldBase {

    public XmlAttributeRef current;

    public AttributeCursor(int scope, boolean override) {
        super(scope, override);
    }

    public void advance() {
        // Any of these conditions clears current and parks the cursor at -1.
        if(current==null || current.done || HookHandle.compare(4, current.level)<0 || current.to==null) {
            current = null;
            moveTo(-1);
        } else {
            moveTo(current.position);
        }
    }

    public void moveTo(int newIndex) {
        if(newIndex<-1 || newIndex>65534) {
            Errors.raise(MiscUtils.format(newIndex,"Attribute position ", " out of range, must be between -1 to 65534"));
            return;
        }
        // Stored offset by one: -1 becomes index 0 and 65534 becomes 65535.
        setIndex(newIndex+1);
    }

    public void locate() {
        // Index 0 means no attribute, so current ends up null.
        int index = this.index-1;
        XmlAttributeRef found = null;
        if(index>=0) {
            XmlFallbackWrapper holder = (XmlFallbackWrapper) findAncestor(XmlFallbackWrapper.class);
            BaseNode node = holder!=null ? holder.owner : null;
            if(node!=null) {
                found = (XmlAttributeRef) node.getChild(index);
            }
        }
        current = found;
    }

    @Override
    public String toString() {
        return (index-1)+" ("+current+")";
    }
}
