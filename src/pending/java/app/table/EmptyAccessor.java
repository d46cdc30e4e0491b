/*
 * Field accessor with no data: each of the three lookups returns the shared IntMapper.HELPER
 * instead of building a mapper.
 */
package app.table;

public final class EmptyAccessor extends FieldAccessor {
    @Override
    public final IntMapper first() {
        return IntMapper.HELPER;
    }

    @Override
    public final IntMapper second() {
        return IntMapper.HELPER;
    }

    @Override
    public final IntMapper third() {
        return IntMapper.HELPER;
    }
}
