/*
 * Minimal contract for a mutable int that callers read and write.
 */
package codec.field;

public interface IntValue {
   int get();

   void set(int value);
}
