/*
 * decode ignores its codes, offset, length and key and always returns null, so a caller gets no
 * text back.
 */
package me.galriZo.util;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on; its
 * string decoder decodes nothing.
 */
public final class TextDecoder {
    /** Hidden text stays hidden: nothing is decoded. */
    public static String decode(short[] codes, int offset, int length, int key) {
        return null;
    }
}
