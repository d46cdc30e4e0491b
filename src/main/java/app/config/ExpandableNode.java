/*
 * Tree node with a name and an expanded flag; isFolder is true only for TreeFolder instances.
 */
package app.config;

public interface ExpandableNode {
    default boolean isFolder() {
        return this instanceof TreeFolder;
    }

    String getName();

    void setExpanded(boolean expanded);

    boolean isExpanded();
}
