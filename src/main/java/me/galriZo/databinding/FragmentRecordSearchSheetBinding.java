/*
 * Binds the fragment_record_search_sheet layout, a LinearLayout with a query text field, a
 * case-sensitivity switch row, and cancel and confirm buttons. inflate resolves eight children in
 * order: six are kept as fields and two text labels are only checked for presence. Every lookup
 * must succeed for a binding to be returned; otherwise a NullPointerException names the first id
 * not found.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.galriZo.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentRecordSearchSheetBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final LinearLayout caseSensitiveRow;

    @NonNull
    public final MaterialSwitch caseSensitiveSwitch;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final TextInputEditText queryEdit;

    @NonNull
    public final TextInputLayout queryInputLayout;

    /**
     * Fields are assigned as passed and the null-safety annotations are not enforced here, so
     * callers other than inflate must supply every view.
     */
    public FragmentRecordSearchSheetBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cancelButton, @NonNull LinearLayout caseSensitiveRow, @NonNull MaterialSwitch caseSensitiveSwitch, @NonNull MaterialButton confirmButton, @NonNull TextInputEditText queryEdit, @NonNull TextInputLayout queryInputLayout) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.caseSensitiveRow = caseSensitiveRow;
        this.caseSensitiveSwitch = caseSensitiveSwitch;
        this.confirmButton = confirmButton;
        this.queryEdit = queryEdit;
        this.queryInputLayout = queryInputLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecordSearchSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecordSearchSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the call return the inflated LinearLayout itself, which the
        // final cast needs.
        final View view = inflater.inflate(R.layout.fragment_record_search_sheet, parent, false);
        // A true attachToParent with a null parent throws from addView.
        if (attachToParent) {
            parent.addView(view);
        }
        // Holds the id of the view that is looked up, reported if it is missing
        int missingId = R.id.cancel_button;
        // Lookups run in a fixed order and missingId is set before each, so a failure reports the
        // view that was absent. For example, if every view resolves except query_edit, the error
        // names query_edit, and query_input_layout and title_view are never searched.
        final MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.cancel_button);
        if (cancelButton != null) {
            missingId = R.id.case_sensitive_row;
            final LinearLayout caseSensitiveRow = (LinearLayout) ViewBindings.findChildViewById(view, R.id.case_sensitive_row);
            if (caseSensitiveRow != null) {
                missingId = R.id.case_sensitive_switch;
                final MaterialSwitch caseSensitiveSwitch = (MaterialSwitch) ViewBindings.findChildViewById(view, R.id.case_sensitive_switch);
                if (caseSensitiveSwitch != null) {
                    // The title views are required but not kept in the binding
                    missingId = R.id.case_sensitive_title;
                    // The lookup result is only tested for null, so removing case_sensitive_title
                    // from the layout fails inflation even though no field refers to it.
                    if ((TextView) ViewBindings.findChildViewById(view, R.id.case_sensitive_title) != null) {
                        missingId = R.id.confirm_button;
                        final MaterialButton confirmButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.confirm_button);
                        if (confirmButton != null) {
                            missingId = R.id.query_edit;
                            final TextInputEditText queryEdit = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.query_edit);
                            if (queryEdit != null) {
                                missingId = R.id.query_input_layout;
                                final TextInputLayout queryInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.query_input_layout);
                                if (queryInputLayout != null) {
                                    missingId = R.id.title_view;
                                    // title_view is checked last, so its absence throws only after
                                    // all the kept fields have been found.
                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.title_view) != null) {
                                        // The root cast requires the layout's root to be a
                                        // LinearLayout.
                                        return new FragmentRecordSearchSheetBinding((LinearLayout) view, cancelButton, caseSensitiveRow, caseSensitiveSwitch, confirmButton, queryEdit, queryInputLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored id back into its package:type/name form for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
