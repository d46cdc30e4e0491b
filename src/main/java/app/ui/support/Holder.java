/*
 * Declares no fields, constructors or methods; it provides only a type.
 */
package app.ui.support;

public final class Holder {
}
