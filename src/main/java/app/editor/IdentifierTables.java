/*
 * Precomputes two bitsets of 2048 ints each, covering all 65536 char values, that mark which chars
 * Character reports as able to start or continue a Java identifier. It also offers a plain ASCII
 * letter test.
 */
package app.editor;

import java.util.Arrays;

public abstract class IdentifierTables {
    public static final int[] identifierPartBits;
    public static final int[] identifierStartBits;

    // One bit per char value, set when the char may continue / start a Java identifier
    static {
        identifierPartBits = new int[65536 / 32];
        identifierStartBits = new int[65536 / 32];
        Arrays.fill(identifierPartBits, 0);
        Arrays.fill(identifierStartBits, 0);
        for (int i = 0; i <= 65535; i++) {
            char c = (char) i;
            if (Character.isJavaIdentifierPart(c)) {
                // Each char sets bit i % 32 of word i / 32; for example 'A' (65) sets bit 1 of
                // word 2.
                identifierPartBits[i / 32] |= 1 << (i % 32);
            }
            if (Character.isJavaIdentifierStart(c)) {
                identifierStartBits[i / 32] |= 1 << (i % 32);
            }
        }
    }

    public static boolean isAsciiLetter(char c) {
        return c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z';
    }
}
