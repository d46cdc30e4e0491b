/*
 * Only the field is exposed; where the placeholder goes is read from the field's own selection.
 */
package app.ui;

import android.widget.EditText;

/**
 * An editor whose variable button, app.ui.ClickDispatcher kind 0, puts a "${}" placeholder at the
 * cursor of its field.
 */
public interface VariableEditor {
    EditText getEditText();
}
