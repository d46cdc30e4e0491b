/*
 * Marks a type that can report how many elements it holds.
 */
package util.iter;

public interface Sized {
    int size();
}
