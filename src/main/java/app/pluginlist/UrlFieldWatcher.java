package app.pluginlist;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;

import app.ui.TextInputRow;

import me.galriZo.R;

/**
 * Action 0 of UrlTextWatcher (that class waits under src/pending with its other action, whose row
 * classes are missing): the Home page's URL field shows url_is_incorrect while its text is neither
 * empty nor a web URL.
 */
public final class UrlFieldWatcher implements TextWatcher {
    public final int action;
    public final TextInputRow field;
    public final HomeFragment fragment;

    public UrlFieldWatcher(TextInputRow field, int action, HomeFragment fragment) {
        this.action = action;
        this.field = field;
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable == null) {
            return;
        }
        String url = editable.toString();
        if (url.isEmpty() || Patterns.WEB_URL.matcher(url).matches()) {
            field.getTextInputLayout().setErrorEnabled(false);
            return;
        }
        field.getTextInputLayout().setErrorEnabled(true);
        field.getTextInputLayout().setError(fragment.getString(R.string.url_is_incorrect));
    }
}
