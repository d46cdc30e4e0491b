package app.sign;

import layout.LayoutNode;

/**
 * Node list whose capacity and size-matched flag go unchanged to LayoutNode.
 */
public final class RawSignerList extends LayoutNode {
    public RawSignerList(int capacity, boolean sizeMatched) {
        super(capacity, sizeMatched);
    }

}
