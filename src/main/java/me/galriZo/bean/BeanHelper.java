/*
 * getSkip always returns 1, and get returns null for any codes, offset, length and key, so a
 * caller must handle a null result.
 */
package me.galriZo.bean;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on; its
 * string decoder decodes nothing.
 */
public final class BeanHelper {
    public static int getSkip() {
        return 1;
    }

    /** Hidden text stays hidden: nothing is decoded. */
    public static String get(short[] codes, int offset, int length, int key) {
        return null;
    }
}
