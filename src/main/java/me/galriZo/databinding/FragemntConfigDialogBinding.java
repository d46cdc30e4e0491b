/*
 * Wraps the views of the config dialog layout so callers can reach its text fields and buttons
 * without looking them up by id. The static inflate methods build the view tree, check that every
 * required child exists, and then pass the found views to the constructor in a fixed order. The
 * binding holds these references in final fields and never changes them. If a required child is
 * missing, no binding is created and a NullPointerException names the first missing id. The root
 * must be a NestedScrollView for the final cast to succeed.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.galriZo.R;

import androidx.viewbinding.ViewBinding;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the one
 * inflated view tree it was built from.
 */
public final class FragemntConfigDialogBinding implements ViewBinding {
	/**
	 * The layout's top view, already cast to NestedScrollView by inflate and handed back unchanged
	 * by getRoot.
	 */
	public final NestedScrollView rootView;

	/**
	 * Only the edit text is kept here; its classNameInput wrapper is looked up in inflate but is
	 * not passed on, so callers cannot reach that layout through the binding.
	 */
	public final TextInputEditText classNameEdit;

	public final TextInputEditText configItemDescEdit;

	/**
	 * Most inputs come in pairs: a TextInputEditText holding the text and a TextInputLayout
	 * wrapping it, the place for hints or error text.
	 */
	public final TextInputLayout configItemDescInput;

	/**
	 * Typed as plain Button, unlike modeSelectButton, so only Button methods are available without
	 * a cast.
	 */
	public final Button deleteConfig;

	public final TextInputEditText fieldClassNameEdit;

	public final TextInputLayout fieldClassNameInput;

	public final TextInputEditText fieldNameEdit;

	public final TextInputLayout fieldNameInput;

	public final TextInputEditText hookPointEdit;

	public final TextInputLayout hookPointInput;

	public final TextInputEditText methodNameEdit;

	public final TextInputLayout methodNameInput;

	public final MaterialButton modeSelectButton;

	public final AppCompatImageView moreSettings;

	public final TextInputEditText paramsTypeEdit;

	public final TextInputLayout paramsTypeInput;

	public final TextInputEditText resultValueEdit;

	public final TextInputLayout resultValueInput;

	public final TextInputEditText returnClassNameEdit;

	public final TextInputLayout returnClassNameInput;

	public final Button saveConfig;

	/**
	 * Does no checks, so a null argument simply leaves that field null; inflate is the path that
	 * guarantees each argument is non-null.
	 */
	public FragemntConfigDialogBinding(
			NestedScrollView rootView,
			TextInputEditText classNameEdit,
			TextInputEditText configItemDescEdit,
			TextInputLayout configItemDescInput,
			Button deleteConfig,
			TextInputEditText fieldClassNameEdit,
			TextInputLayout fieldClassNameInput,
			TextInputEditText fieldNameEdit,
			TextInputLayout fieldNameInput,
			TextInputEditText hookPointEdit,
			TextInputLayout hookPointInput,
			TextInputEditText methodNameEdit,
			TextInputLayout methodNameInput,
			MaterialButton modeSelectButton,
			AppCompatImageView moreSettings,
			TextInputEditText paramsTypeEdit,
			TextInputLayout paramsTypeInput,
			TextInputEditText resultValueEdit,
			TextInputLayout resultValueInput,
			TextInputEditText returnClassNameEdit,
			TextInputLayout returnClassNameInput,
			Button saveConfig) {
		this.rootView = rootView;
		this.classNameEdit = classNameEdit;
		this.configItemDescEdit = configItemDescEdit;
		this.configItemDescInput = configItemDescInput;
		this.deleteConfig = deleteConfig;
		this.fieldClassNameEdit = fieldClassNameEdit;
		this.fieldClassNameInput = fieldClassNameInput;
		this.fieldNameEdit = fieldNameEdit;
		this.fieldNameInput = fieldNameInput;
		this.hookPointEdit = hookPointEdit;
		this.hookPointInput = hookPointInput;
		this.methodNameEdit = methodNameEdit;
		this.methodNameInput = methodNameInput;
		this.modeSelectButton = modeSelectButton;
		this.moreSettings = moreSettings;
		this.paramsTypeEdit = paramsTypeEdit;
		this.paramsTypeInput = paramsTypeInput;
		this.resultValueEdit = resultValueEdit;
		this.resultValueInput = resultValueInput;
		this.returnClassNameEdit = returnClassNameEdit;
		this.returnClassNameInput = returnClassNameInput;
		this.saveConfig = saveConfig;
	}

	/**
	 * Returns the stored rootView itself, so repeated calls give the same instance.
	 */
	@Override
	public final View getRoot() {
		return rootView;
	}

	/**
	 * With no parent, the root's layout parameters are not resolved against any container and the
	 * view is not attached anywhere.
	 */
	public static FragemntConfigDialogBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * Passing false to the inflater makes it return the layout's own root rather than the parent,
	 * so the lookups and the final cast work on the right view; attaching is done by hand
	 * afterwards.
	 */
	public static FragemntConfigDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View rootView = inflater.inflate(R.layout.fragemnt_config_dialog, parent, false);
		if (attachToParent) {
			// When attachToParent is true, parent must be non-null or this call throws before any
			// child is checked.
			parent.addView(rootView);
		}
		// Each required child view is looked up in turn; the first missing one is reported.
		int id;
		// A break leaves the block with id still holding the id that failed; the label shares its
		// name with the local String below, which Java allows because labels have their own
		// namespace.
		missingId: {
			id = R.id.classNameEdit;
			TextInputEditText classNameEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
			if (classNameEdit == null) {
				break missingId;
			}

			// Required to exist, but the found view is only checked and then dropped.
			id = R.id.classNameInput;
			TextInputLayout classNameInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
			if (classNameInput == null) {
				break missingId;
			}

			id = R.id.config_item_desc_edit;
			TextInputEditText configItemDescEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
			if (configItemDescEdit == null) {
				break missingId;
			}

			id = R.id.config_item_desc_input;
			TextInputLayout configItemDescInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
			if (configItemDescInput == null) {
				break missingId;
			}

			id = R.id.delete_config;
			Button deleteConfig = (Button) ViewBindings.findChildViewById(rootView, id);
			if (deleteConfig == null) {
				break missingId;
			}

			id = R.id.field_class_name_edit;
			TextInputEditText fieldClassNameEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
			if (fieldClassNameEdit == null) {
				break missingId;
			}

			id = R.id.field_class_name_input;
			TextInputLayout fieldClassNameInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
			if (fieldClassNameInput == null) {
				break missingId;
			}

			id = R.id.fieldNameEdit;
			TextInputEditText fieldNameEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
			if (fieldNameEdit == null) {
				break missingId;
			}

			id = R.id.field_name_input;
			TextInputLayout fieldNameInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
			if (fieldNameInput == null) {
				break missingId;
			}

			// Both guidelines are checked for presence only and are not stored in the binding.
			id = R.id.guideline;
			Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
			if (guideline == null) {
				break missingId;
			}

			id = R.id.guideline3;
			Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
			if (guideline3 == null) {
				break missingId;
			}

			id = R.id.hookPointEdit;
			TextInputEditText hookPointEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
			if (hookPointEdit == null) {
				break missingId;
			}

			id = R.id.hook_point_input;
			TextInputLayout hookPointInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
			if (hookPointInput == null) {
				break missingId;
			}

			id = R.id.methodNameEdit;
			TextInputEditText methodNameEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
			if (methodNameEdit == null) {
				break missingId;
			}

			id = R.id.method_name_input;
			TextInputLayout methodNameInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
			if (methodNameInput == null) {
				break missingId;
			}

			id = R.id.modeSelectButton;
			MaterialButton modeSelectButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
			if (modeSelectButton == null) {
				break missingId;
			}

			id = R.id.more_settings;
			AppCompatImageView moreSettings = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
			if (moreSettings == null) {
				break missingId;
			}

			id = R.id.paramsTypeEdit;
			TextInputEditText paramsTypeEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
			if (paramsTypeEdit == null) {
				break missingId;
			}

			id = R.id.params_type_input;
			TextInputLayout paramsTypeInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
			if (paramsTypeInput == null) {
				break missingId;
			}

			id = R.id.resultValueEdit;
			TextInputEditText resultValueEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
			if (resultValueEdit == null) {
				break missingId;
			}

			id = R.id.result_value_input;
			TextInputLayout resultValueInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
			if (resultValueInput == null) {
				break missingId;
			}

			id = R.id.return_class_name_edit;
			TextInputEditText returnClassNameEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
			if (returnClassNameEdit == null) {
				break missingId;
			}

			id = R.id.return_class_name_input;
			TextInputLayout returnClassNameInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
			if (returnClassNameInput == null) {
				break missingId;
			}

			id = R.id.save_config;
			Button saveConfig = (Button) ViewBindings.findChildViewById(rootView, id);
			if (saveConfig == null) {
				break missingId;
			}

			// Like the guidelines, both text views must exist yet are not passed to the
			// constructor.
			id = R.id.textView;
			TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (textView == null) {
				break missingId;
			}

			id = R.id.textView2;
			TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (textView2 == null) {
				break missingId;
			}

			// The argument order must match the constructor's parameters exactly; many share the
			// type TextInputEditText or TextInputLayout, so a swap would still compile and bind
			// the wrong view. The cast throws ClassCastException if the layout root is not a
			// NestedScrollView.
			return new FragemntConfigDialogBinding((NestedScrollView) rootView, classNameEdit,
					configItemDescEdit, configItemDescInput, deleteConfig, fieldClassNameEdit,
					fieldClassNameInput, fieldNameEdit, fieldNameInput, hookPointEdit,
					hookPointInput, methodNameEdit, methodNameInput, modeSelectButton, moreSettings,
					paramsTypeEdit, paramsTypeInput, resultValueEdit, resultValueInput,
					returnClassNameEdit, returnClassNameInput, saveConfig);
		}
		// Reached only through a break. getResourceName gives the full name in package:type/entry
		// form, so if save_config were absent, id would be R.id.save_config and the message would
		// end with ":id/save_config".
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
