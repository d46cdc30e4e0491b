/*
 * Inflates the configuration dialog layout and exposes its text fields, their surrounding input
 * layouts and the mode spinner as final fields. The fields come in edit/input pairs: each
 * TextInputEditText holds the typed text, and its TextInputLayout is the wrapper around it. The
 * three-argument inflate looks up every required id in a fixed order, including several views that
 * get no field. It stops at the first id that is absent and throws an exception naming it. Only
 * when all lookups succeed does it call the constructor, passing the found views in the
 * constructor's parameter order.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.galriZo.R;


public final class ConfigDialogBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, not a ConstraintLayout, so the whole form can scroll as a
   * unit.
   */
  public final NestedScrollView rootView;

  /**
   * Unlike the other edit fields, classNameEdit has no matching input-layout field; classNameInput
   * is checked in inflate but not kept.
   */
  public final TextInputEditText classNameEdit;

  public final TextInputEditText configItemDescEdit;

  public final TextInputLayout configItemDescInput;

  public final TextInputEditText fieldClassNameEdit;

  public final TextInputLayout fieldClassNameInput;

  public final TextInputEditText fieldNameEdit;

  public final TextInputLayout fieldNameInput;

  public final TextInputEditText hookPointEdit;

  public final TextInputLayout hookPointInput;

  public final TextInputEditText methodNameEdit;

  public final TextInputLayout methodNameInput;

  /**
   * The spinner is the only non-text input in the dialog.
   */
  public final Spinner modeSelectSpinner;

  public final TextInputEditText paramsTypeEdit;

  public final TextInputLayout paramsTypeInput;

  public final TextInputEditText resultValueEdit;

  public final TextInputLayout resultValueInput;

  public final TextInputEditText returnClassNameEdit;

  public final TextInputLayout returnClassNameInput;

  /**
   * The constructor stores whatever it receives without checking; inflate is the path that
   * guarantees every argument was found in the layout.
   */
  public ConfigDialogBinding(NestedScrollView rootView,
      TextInputEditText classNameEdit, TextInputEditText configItemDescEdit,
      TextInputLayout configItemDescInput,
      TextInputEditText fieldClassNameEdit,
      TextInputLayout fieldClassNameInput, TextInputEditText fieldNameEdit,
      TextInputLayout fieldNameInput, TextInputEditText hookPointEdit,
      TextInputLayout hookPointInput, TextInputEditText methodNameEdit,
      TextInputLayout methodNameInput, Spinner modeSelectSpinner,
      TextInputEditText paramsTypeEdit, TextInputLayout paramsTypeInput,
      TextInputEditText resultValueEdit, TextInputLayout resultValueInput,
      TextInputEditText returnClassNameEdit,
      TextInputLayout returnClassNameInput) {
    this.rootView = rootView;
    this.classNameEdit = classNameEdit;
    this.configItemDescEdit = configItemDescEdit;
    this.configItemDescInput = configItemDescInput;
    this.fieldClassNameEdit = fieldClassNameEdit;
    this.fieldClassNameInput = fieldClassNameInput;
    this.fieldNameEdit = fieldNameEdit;
    this.fieldNameInput = fieldNameInput;
    this.hookPointEdit = hookPointEdit;
    this.hookPointInput = hookPointInput;
    this.methodNameEdit = methodNameEdit;
    this.methodNameInput = methodNameInput;
    this.modeSelectSpinner = modeSelectSpinner;
    this.paramsTypeEdit = paramsTypeEdit;
    this.paramsTypeInput = paramsTypeInput;
    this.resultValueEdit = resultValueEdit;
    this.resultValueInput = resultValueInput;
    this.returnClassNameEdit = returnClassNameEdit;
    this.returnClassNameInput = returnClassNameInput;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ConfigDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers may pass a null parent only when attachToParent is false, because addView is called on
   * the parent whenever attaching is requested.
   */
  public static ConfigDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params, while attaching
    // stays under the control of the flag.
    View root = inflater.inflate(R.layout.config_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each id is stored before its lookup, so when the block is left early it identifies the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.classNameEdit;
      TextInputEditText classNameEdit = (TextInputEditText) ViewBindings.findChildViewById(root, id);
      if (classNameEdit == null) {
        break missingId;
      }

      // classNameInput must exist, but the constructor receives no argument for it, so it is
      // checked and then dropped.
      id = R.id.classNameInput;
      TextInputLayout classNameInput = (TextInputLayout) ViewBindings.findChildViewById(root, id);
      if (classNameInput == null) {
        break missingId;
      }

      id = R.id.config_item_desc_edit;
      TextInputEditText configItemDescEdit = (TextInputEditText) ViewBindings.findChildViewById(root, id);
      if (configItemDescEdit == null) {
        break missingId;
      }

      id = R.id.config_item_desc_input;
      TextInputLayout configItemDescInput = (TextInputLayout) ViewBindings.findChildViewById(root, id);
      if (configItemDescInput == null) {
        break missingId;
      }

      id = R.id.field_class_name_edit;
      TextInputEditText fieldClassNameEdit = (TextInputEditText) ViewBindings.findChildViewById(root, id);
      if (fieldClassNameEdit == null) {
        break missingId;
      }

      id = R.id.field_class_name_input;
      TextInputLayout fieldClassNameInput = (TextInputLayout) ViewBindings.findChildViewById(root, id);
      if (fieldClassNameInput == null) {
        break missingId;
      }

      id = R.id.fieldNameEdit;
      TextInputEditText fieldNameEdit = (TextInputEditText) ViewBindings.findChildViewById(root, id);
      if (fieldNameEdit == null) {
        break missingId;
      }

      id = R.id.field_name_input;
      TextInputLayout fieldNameInput = (TextInputLayout) ViewBindings.findChildViewById(root, id);
      if (fieldNameInput == null) {
        break missingId;
      }

      // Both guidelines are layout helpers that are required to be present, though neither is
      // stored; a layout without them fails here, just as it would for a missing text field.
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(root, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(root, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.hookPointEdit;
      TextInputEditText hookPointEdit = (TextInputEditText) ViewBindings.findChildViewById(root, id);
      if (hookPointEdit == null) {
        break missingId;
      }

      id = R.id.hook_point_input;
      TextInputLayout hookPointInput = (TextInputLayout) ViewBindings.findChildViewById(root, id);
      if (hookPointInput == null) {
        break missingId;
      }

      id = R.id.methodNameEdit;
      TextInputEditText methodNameEdit = (TextInputEditText) ViewBindings.findChildViewById(root, id);
      if (methodNameEdit == null) {
        break missingId;
      }

      id = R.id.method_name_input;
      TextInputLayout methodNameInput = (TextInputLayout) ViewBindings.findChildViewById(root, id);
      if (methodNameInput == null) {
        break missingId;
      }

      // If the view under this id is not a Spinner, this cast throws ClassCastException instead of
      // reaching the missing-view path.
      id = R.id.modeSelectSpinner;
      Spinner modeSelectSpinner = (Spinner) ViewBindings.findChildViewById(root, id);
      if (modeSelectSpinner == null) {
        break missingId;
      }

      id = R.id.paramsTypeEdit;
      TextInputEditText paramsTypeEdit = (TextInputEditText) ViewBindings.findChildViewById(root, id);
      if (paramsTypeEdit == null) {
        break missingId;
      }

      id = R.id.params_type_input;
      TextInputLayout paramsTypeInput = (TextInputLayout) ViewBindings.findChildViewById(root, id);
      if (paramsTypeInput == null) {
        break missingId;
      }

      id = R.id.resultValueEdit;
      TextInputEditText resultValueEdit = (TextInputEditText) ViewBindings.findChildViewById(root, id);
      if (resultValueEdit == null) {
        break missingId;
      }

      id = R.id.result_value_input;
      TextInputLayout resultValueInput = (TextInputLayout) ViewBindings.findChildViewById(root, id);
      if (resultValueInput == null) {
        break missingId;
      }

      id = R.id.return_class_name_edit;
      TextInputEditText returnClassNameEdit = (TextInputEditText) ViewBindings.findChildViewById(root, id);
      if (returnClassNameEdit == null) {
        break missingId;
      }

      id = R.id.return_class_name_input;
      TextInputLayout returnClassNameInput = (TextInputLayout) ViewBindings.findChildViewById(root, id);
      if (returnClassNameInput == null) {
        break missingId;
      }

      // The two text views are checked for presence only and are not stored.
      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(root, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(root, id);
      if (textView2 == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, not the order of the lookups
      // above; swapping two views of the same type here would compile but bind the wrong views.
      // The cast requires the layout root to be a NestedScrollView.
      return new ConfigDialogBinding((NestedScrollView) root, classNameEdit, configItemDescEdit,
          configItemDescInput, fieldClassNameEdit, fieldClassNameInput, fieldNameEdit,
          fieldNameInput, hookPointEdit, hookPointInput, methodNameEdit, methodNameInput,
          modeSelectSpinner, paramsTypeEdit, paramsTypeInput, resultValueEdit, resultValueInput,
          returnClassNameEdit, returnClassNameInput);
    }
    // getResourceName turns the leftover id into its readable resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
