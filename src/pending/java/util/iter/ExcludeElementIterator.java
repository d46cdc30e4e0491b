/*
 * Filters a source iterator to non-null elements that are not the excluded element, with the rule
 * applied through the test hook of FilterIterator.
 */
package util.iter;

import g7.Element;
import java.util.Iterator;

public final class ExcludeElementIterator extends FilterIterator {
    public final Element excluded;

    public ExcludeElementIterator(Iterator source, Element excluded) {
        // No predicate is passed, so test alone decides which elements pass.
        super(source, null);
        this.excluded = excluded;
    }

    @Override
    public final boolean test(Object value) {
        // The comparison is by reference, so an element that is equal to the excluded one but is a
        // different object still passes.
        return value != null && value != excluded;
    }
}
