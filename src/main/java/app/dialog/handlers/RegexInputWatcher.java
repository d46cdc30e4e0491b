package app.dialog.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Pattern;

import me.galriZo.R;
import me.galriZo.databinding.LayoutInputKeywordBinding;
import me.galriZo.feature.extension.ui.DisableDialogFragment;
import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.text.StringsKt;
import com.google.android.material.textfield.TextInputEditText;

public final class RegexInputWatcher implements TextWatcher {

    /**
     * Kind 0 watches the test content field and any other kind watches the regex field;
     * beforeTextChanged and onTextChanged do nothing for any kind.
     */
    public final int kind;
    public final Fragment fragment;
    public final LayoutInputKeywordBinding binding;

    public RegexInputWatcher(Fragment fragment, LayoutInputKeywordBinding binding, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Becomes a Failure when the pattern cannot be compiled
        Object result = Unit.INSTANCE;
        // Both branches decide the same two errors: a not-match error on the test field and a
        // format error on the regex field.
        Fragment owner = fragment;

        switch (kind) {
            case 0: {
                TextInputLayout regexLayout = binding.keywordInput;
                TextInputLayout contentLayout = binding.testInput;

                try {
                    // The typed text here is the test content, while the pattern is read from the
                    // keyword field; both are trimmed.
                    if (StringsKt.trim(String.valueOf(editable)).toString().length() > 0) {
                        String content = StringsKt.trim(String.valueOf(editable)).toString();
                        // find() accepts a match anywhere in the content, so pattern ab passes for
                        // content xaby but flags content ba as not matching.
                        if (Pattern.compile(StringsKt.trim(String.valueOf(binding.keywordEdit.getText()))
                                .toString()).matcher(content).find()) {
                            contentLayout.setErrorEnabled(false);
                        } else {
                            contentLayout.setErrorEnabled(true);
                            contentLayout.setError(owner.getString(R.string.extension_clip_not_match));
                        }
                    }
                    else {
                        // Empty or blank content is always flagged as not matching, and the
                        // pattern is not compiled in that case.
                        contentLayout.setErrorEnabled(true);
                        contentLayout.setError(owner.getString(R.string.extension_clip_not_match));
                    }
                } catch (Throwable e) {
                    result = new Failure(e);
                }

                if (result instanceof Failure) {
                    regexLayout.setErrorEnabled(true);
                    regexLayout.setError(owner.getString(R.string.extension_clip_illegal_format));
                }

                // When no Failure was recorded, including when the content was blank and nothing
                // was compiled, the regex field's error is cleared.
                if (!(result instanceof Failure)) {
                    regexLayout.setErrorEnabled(false);
                }
                return;
            }
            default: {
                // Here the typed text is the pattern itself and is compiled untrimmed, while the
                // content is read from the test field and trimmed.
                TextInputEditText contentInput = binding.testEdit;
                TextInputLayout regexLayout = binding.keywordInput;
                TextInputLayout contentLayout = binding.testInput;

                try {
                    if (StringsKt.trim(String.valueOf(contentInput.getText())).toString().length() > 0) {
                        String content = StringsKt.trim(String.valueOf(contentInput.getText())).toString();
                        // A trailing space typed into the pattern stays part of it, so pattern "ab
                        // " fails against trimmed content "ab".
                        if (Pattern.compile(String.valueOf(editable)).matcher(content).find()) {
                            contentLayout.setErrorEnabled(false);
                        } else {
                            contentLayout.setErrorEnabled(true);
                            contentLayout.setError(owner.getString(R.string.extension_clip_not_match));
                        }
                    }
                    else {
                        // As in kind 0, blank content gets the not-match error without compiling
                        // the pattern.
                        contentLayout.setErrorEnabled(true);
                        contentLayout.setError(owner.getString(R.string.extension_clip_not_match));
                    }
                } catch (Throwable e) {
                    // Any Throwable counts as a format error, not only a pattern syntax failure.
                    result = new Failure(e);
                }

                if (result instanceof Failure) {
                    regexLayout.setErrorEnabled(true);
                    regexLayout.setError(owner.getString(R.string.extension_clip_illegal_format));
                }

                if (!(result instanceof Failure)) {
                    regexLayout.setErrorEnabled(false);
                }
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(java.lang.CharSequence c, int i, int i2, int i3) {
        // Every kind returns at once; only afterTextChanged carries behaviour.
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
        }
    }

    @Override
    public final void onTextChanged(java.lang.CharSequence c, int i, int i2, int i3) {
        // Also a no-op for every kind, so validation runs once per edit, after the text has
        // changed.
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
        }
    }
}
