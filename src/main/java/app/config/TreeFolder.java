/*
 * Folder node of an expandable tree, holding its name, a child list that may mix folders and other
 * nodes, and a mutable expanded flag read and written through the node interface.
 */
package app.config;

import java.util.ArrayList;
import java.util.List;

public final class TreeFolder implements ExpandableNode {
    public final String name;
    public final List<ExpandableNode> children;
    public boolean expanded;

    public TreeFolder(String name, List<ExpandableNode> children, boolean expanded) {
        this.name = name;
        this.children = children;
        this.expanded = expanded;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public final boolean isExpanded() {
        return expanded;
    }

    public TreeFolder(String name) {
        // Starts collapsed, with a new empty mutable child list.
        this(name, new ArrayList(), false);
    }
}
