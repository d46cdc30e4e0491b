package kotlinx.coroutines.internal;

/**
 * A helper the obfuscator injected into ImportConfigActivity's flattened control flow: its branch
 * values are the ones that let the flow go on; its
 * string decoder decodes nothing.
 */
public final class _u6dfu6e7u6e8 {
    public static int _ۚۦۧ() {
        return -1;
    }

    /** Hidden text stays hidden: nothing is decoded. */
    public static String _۫ۤ۫(short[] codes, int offset, int length, int key) {
        return null;
    }
}
