/*
 * Exposes only the field and one callback, so the dispatcher can work the icon without the
 * delegate class.
 */
package app.textfield;

import android.widget.EditText;

/**
 * A text field's clear-text end icon (material's ClearTextEndIconDelegate, package-private there):
 * app.ui.ClickDispatcher kind 10 clears the field, then calls onCleared.
 */
public interface ClearTextHandler {
    EditText getEditText();

    void onCleared();
}
