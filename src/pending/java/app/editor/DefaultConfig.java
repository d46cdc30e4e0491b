package app.editor;

import app.ui2.TaggedDelegate;

/**
 * Holds a shared delegate created without a tag.
 */
public abstract class DefaultConfig {
    /**
     * Shared by all users; it is built with 3 and false, and its tag is explicitly set to null.
     */
    public static final TaggedDelegate delegate;
    static {
        TaggedDelegate created = new TaggedDelegate(3,false);
        created.tag = null;
        delegate = created;
    }
}
