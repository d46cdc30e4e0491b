package app.extension.ui;

import android.widget.EditText;

/**
 * A view holding an edit text (app.ui.TextInputRow); the guise-sign screen reads and fills its
 * text.
 */
public interface EditTextHost {
    EditText getEditText();
}
