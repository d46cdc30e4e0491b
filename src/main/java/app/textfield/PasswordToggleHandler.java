/*
 * Exposes only the field and one callback, so the dispatcher can change the field's masking and
 * then notify the delegate.
 */
package app.textfield;

import android.widget.EditText;

/**
 * A text field's password-toggle end icon (material's PasswordToggleEndIconDelegate,
 * package-private there): app.ui.ClickDispatcher kind 12 masks or shows the field, then calls
 * onVisibilityToggled.
 */
public interface PasswordToggleHandler {
    EditText getEditText();

    void onVisibilityToggled();
}
