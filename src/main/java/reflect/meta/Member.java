/*
 * Joins Declaration, Annotated and Classifier without adding members, so every member exposes
 * annotations.
 */
package reflect.meta;

public interface Member extends Declaration, Annotated, Classifier {
}
