/*
 * Walks the sibling chain from the given node and stops before the next XmlElementNode sibling. An
 * XmlElementNode start gives an empty iteration.
 */
package xml;

import java.util.Iterator;

public final class ChildIterator implements Iterator {

    public TreeNode next;
    public final Class elementClass;

    public ChildIterator(ParentNode next) {
        this.next = XmlElementNode.class.isInstance(next) ? null : next;
        this.elementClass = XmlElementNode.class;
    }

    @Override
    public boolean hasNext() {
        return next!=null;
    }

    @Override
    public Object next() {
        // Must follow a true hasNext, since current is dereferenced without a check.
        TreeNode current = next;
        TreeNode sibling = current.nextSibling();
        // iteration stops before the next element node
        if(sibling!=null && elementClass!=null && elementClass.isInstance(sibling)) {
            sibling = null;
        }
        next = sibling;
        return current;
    }
}
