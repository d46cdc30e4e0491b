/*
 * A TextWatcher that does its work only after each edit, with the branch chosen by an action code.
 * Code 0 checks a URL input row and shows or clears its error, and any other code forwards the new
 * text to a row's DispatchLambda. The meaning of first and second depends on the code. For 0 they
 * are a TextInputRow and the HomeFragment, and for any other code a RowBinder and a String key.
 */
package app.pluginlist;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;

import app.ui.TextInputRow;

import app.dialog.handlers.DispatchLambda;
import app.dialog.handlers.RowBinder;

import me.galriZo.R;

public final class UrlTextWatcher implements TextWatcher {
    public final int action;
    public final Object first;
    public final Object second;

    private void beforeTextChangedForUrl(int i, int i2, int i3, CharSequence charSequence) {

    }

    private void beforeTextChangedForRow(int i, int i2, int i3, CharSequence charSequence) {

    }

    private void onTextChangedForUrl(int i, int i2, int i3, CharSequence charSequence) {

    }

    private void onTextChangedForRow(int i, int i2, int i3, CharSequence charSequence) {

    }

    public UrlTextWatcher(Object obj, int i, Object obj2) {
        this.action = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.action;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.action;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int i = this.action;
        Object urlField = this.second;
        Object template = this.first;
        switch (i) {
            case 0:
                TextInputRow inputFieldView = (TextInputRow) template;
                // A null Editable leaves the row's error state unchanged.
                if (editable != null) {
                    String str = editable.toString();
                    boolean z = false;
                    // Empty text counts as valid, so the error is cleared both for an empty field
                    // and for text matching Patterns.WEB_URL; text with a space, such as two
                    // words, fails the match and gets the error.
                    boolean z2 = str.length() == 0;
                    String url = editable.toString();
                    if (Patterns.WEB_URL.matcher(url).matches()) {
                        z = true;
                    }
                    if (z2 || z) {
                        inputFieldView.getTextInputLayout().setErrorEnabled(false);
                        return;
                    }
                    inputFieldView.getTextInputLayout().setErrorEnabled(true);
                    // The error text comes from the fragment's resources, so second must be a
                    // HomeFragment for this code.
                    inputFieldView.getTextInputLayout().setError(((HomeFragment) urlField).getString(R.string.url_is_incorrect));
                    return;
                }
                return;
            default:
                DispatchLambda lambda = (DispatchLambda) ((RowBinder) template).action;
                String position = (String) urlField;
                // String.valueOf passes the text "null" for a null Editable instead of throwing.
                lambda.invoke(position, String.valueOf(editable));
                return;
        }
    }
}
