/*
 * Pairs a class with a TypeHandler; both final fields are set once, without null checks.
 */
package app.type.registry;

import codecs.TypeHandler;

public final class TypeHandlerEntry {
    public final Class clazz;
    public final TypeHandler handler;

    public TypeHandlerEntry(Class clazz, TypeHandler handler) {
        this.clazz = clazz;
        this.handler = handler;
    }
}
