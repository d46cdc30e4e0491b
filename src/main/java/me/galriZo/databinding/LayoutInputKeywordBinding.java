/*
 * Binds a form with two text inputs under a constraint root. Each input is an outer
 * TextInputLayout wrapping a TextInputEditText: one pair for a keyword and one named for testing.
 * The inflate overloads converge on one method. It inflates, optionally attaches, then looks up
 * the edit and wrapper of the keyword pair and then of the test pair. Only when all four exist is
 * a binding returned.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.galriZo.R;

import androidx.viewbinding.ViewBinding;


public final class LayoutInputKeywordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The editable field, so text is read from here; hints and error messages belong to the matching
   * TextInputLayout.
   */
  @NonNull
  public final TextInputEditText keywordEdit;

  /**
   * Wrapper of keywordEdit.
   */
  @NonNull
  public final TextInputLayout keywordInput;

  @NonNull
  public final TextInputEditText testEdit;

  /**
   * Wrapper of testEdit.
   */
  @NonNull
  public final TextInputLayout testInput;

  public LayoutInputKeywordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText keywordEdit, @NonNull TextInputLayout keywordInput,
      @NonNull TextInputEditText testEdit, @NonNull TextInputLayout testInput) {
    this.rootView = rootView;
    this.keywordEdit = keywordEdit;
    this.keywordInput = keywordInput;
    this.testEdit = testEdit;
    this.testInput = testInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent may supply layout parameters, but attaching is done separately so root stays the
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_input_keyword, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here.
      parent.addView(root);
    }
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view. Checking
    // keyword_edit before keyword_input means a layout lacking both reports keyword_edit.
    missingId: {
      id = R.id.keyword_edit;
      TextInputEditText keywordEdit = (TextInputEditText) ViewBindings.findChildViewById(root, id);
      if (keywordEdit == null) {
        break missingId;
      }

      id = R.id.keyword_input;
      TextInputLayout keywordInput = (TextInputLayout) ViewBindings.findChildViewById(root, id);
      if (keywordInput == null) {
        break missingId;
      }

      id = R.id.test_edit;
      TextInputEditText testEdit = (TextInputEditText) ViewBindings.findChildViewById(root, id);
      if (testEdit == null) {
        break missingId;
      }

      id = R.id.test_input;
      TextInputLayout testInput = (TextInputLayout) ViewBindings.findChildViewById(root, id);
      if (testInput == null) {
        break missingId;
      }

      // Each cast assumes the declared widget types; a mismatch throws ClassCastException instead
      // of the missing-view message.
      return new LayoutInputKeywordBinding((ConstraintLayout) root, keywordEdit, keywordInput,
          testEdit, testInput);
    }
    // Turns the remaining id into its full resource name for the exception text.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
