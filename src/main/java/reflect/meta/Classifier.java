/*
 * Empty type, returned by TypeRef.getClassifier to identify a type's classifier.
 */
package reflect.meta;

public interface Classifier {
}
