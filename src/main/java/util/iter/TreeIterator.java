/*
 * Walks a tree whose children are computed on demand by childrenOf, which maps a node to an
 * iterator of its child nodes. Each child gets its own nested TreeIterator held in child, so the
 * walk is depth-first and pre-order. findNext caches the next node in nextValue, and next returns
 * it and clears the cache. A null root yields nothing, and a null child ends its own subtree at
 * once.
 */
package util.iter;

import java.util.Iterator;
import java.util.function.Function;

// Yields the root, then the elements of each child subtree in turn.
public final class TreeIterator implements Iterator {
    public final Function childrenOf;
    public Object root;
    public Iterator children;
    public TreeIterator child;
    public boolean started;
    public Object nextValue;

    public TreeIterator(Object root, Function childrenOf) {
        this.root = root;
        this.childrenOf = childrenOf;
    }

    @Override
    public final boolean hasNext() {
        return findNext() != null;
    }

    @Override
    public final Object next() {
        Object r = findNext();
        if (r == null) {
            throw new java.util.NoSuchElementException();
        }
        nextValue = null;
        return r;
    }

    /**
     * Returns the current child subtree while it still has nodes; otherwise starts a subtree for
     * the next node from children. An empty subtree, such as one whose root is null, is skipped by
     * calling this method again. It returns null once children is used up.
     */
    public final Iterator nextChildIterator() {
        Iterator r = null;
        TreeIterator sub = this.child;
        if (sub != null) {
            if (sub.hasNext()) return sub;
        }
        this.child = null;
        Iterator c = this.children;
        if (c != null && c.hasNext()) {
            sub = new TreeIterator(c.next(), childrenOf);
            this.child = sub;
            r = sub;
        } else {
            this.children = null;
        }

        if (r != null && !sub.hasNext()) {
            return nextChildIterator();
        }

        return r;
    }

    public final Object findNext() {
        Object r = nextValue;
        if (r == null) {
            // The first call yields the root itself; the children are requested only on a later
            // call.
            if (!started) {
                started = true;
                r = root;
            } else {
                // root is cleared after its children are fetched, so childrenOf is applied to each
                // node at most once.
                if (root != null) {
                    Object ele = root;
                    root = null;
                    children = (Iterator) childrenOf.apply(ele);
                }
                Iterator next = nextChildIterator();
                if (next != null && next.hasNext()) r = next.next();
            }
            nextValue = r;
        }
        return r;
    }
}
