/*
 * Holds one name and value pair as two public mutable fields.
 */
package app.xml;

import model.Copyable;

public final class Attribute implements Copyable, Cloneable {
	public String name, value;
}
