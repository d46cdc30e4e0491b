/*
 * Abstract source of three IntMapper lookups; EMPTY is a shared implementation that returns the
 * default helper.
 */
package app.table;

//noinspection all
public abstract class FieldAccessor {
    public static final EmptyAccessor EMPTY = new EmptyAccessor();

    public abstract IntMapper first();

    public abstract IntMapper second();

    public abstract IntMapper third();
}
