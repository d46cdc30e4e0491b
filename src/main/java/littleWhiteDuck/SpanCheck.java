/*
 * getSpan always returns the constant 1 and reads or changes no state.
 */
package littleWhiteDuck;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on.
 */
public final class SpanCheck {
    public static int getSpan() {
        return 1;
    }
}
