/*
 * Pairs a class with a TypeFactory; both final fields are set once, without null checks.
 */
package app.type.registry;

import codecs.TypeFactory;

public final class TypeFactoryEntry {
    public final Class clazz;
    public final TypeFactory factory;

    public TypeFactoryEntry(Class clazz, TypeFactory factory) {
        this.clazz = clazz;
        this.factory = factory;
    }
}
