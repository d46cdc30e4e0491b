/*
 * Empty interface with no members; Member combines it with Annotated and Classifier.
 */
package reflect.meta;

public interface Declaration {
}
