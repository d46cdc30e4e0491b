/*
 * Bundles a source class, a target class and a TypeConverter into one value; the constructor sets
 * each final field once, without null checks.
 */
package app.type.registry;

import codecs.TypeConverter;

public final class TypeConverterEntry {
	public final Class sourceClass;
	public final Class targetClass;
	public final TypeConverter converter;

    public TypeConverterEntry(Class sourceClass, Class targetClass, TypeConverter converter) {
        this.sourceClass = sourceClass;
        this.targetClass = targetClass;
        this.converter = converter;
    }
}
