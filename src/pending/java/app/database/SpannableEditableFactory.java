/*
 * Editable.Factory whose newEditable wraps the source in a ClassEditable when the static
 * editableClass is set, and otherwise falls back to the platform default editable.
 */
package app.database;

import android.text.Editable;

import text.ClassEditable;

// Creates editables of the configured class when one is set
public final class SpannableEditableFactory extends Editable.Factory {
    public static volatile SpannableEditableFactory instance;
    /**
     * Shared by every factory instance; null selects the default editable.
     */
    public static Class editableClass;
    public static final Object LOCK = new Object();

    

    @Override
    public final Editable newEditable(CharSequence source) {
        Class editableClass = SpannableEditableFactory.editableClass;
        if (editableClass != null) {
            return new ClassEditable(editableClass, source);
        }
        return super.newEditable(source);
    }
}
