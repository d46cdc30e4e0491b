/*
 * Binds the export plugin bottom-sheet layout: plugin name, package and version inputs, a list
 * with an empty tip, step views, a progress indicator and two action buttons. inflate creates the
 * tree, checks each required child in order, and constructs the binding from the found views; a
 * missing child causes a NullPointerException naming the first absent id. The binding only stores
 * references; any switching between the step layouts or buttons is left to its callers.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.galriZo.R;

import androidx.viewbinding.ViewBinding;

/**
 * All fields are final and assigned once, tying the binding to a single inflated tree.
 */
public final class FragmentExportPluginSheetBinding implements ViewBinding {
  /**
   * The sheet's root, cast in inflate; stepSelectLayout is a separate ConstraintLayout further
   * down the tree.
   */
  public final ConstraintLayout rootView;

  public final LinearLayout actionBar;

  public final FrameLayout contentContainer;

  /**
   * Exposed so callers can show or hide it alongside recyclerView; the binding itself sets no
   * visibility.
   */
  public final TextView emptyTip;

  /**
   * Four edit/layout pairs follow, each an edit text for the value and its TextInputLayout
   * wrapper.
   */
  public final TextInputEditText pluginAppNameEdit;

  public final TextInputLayout pluginAppNameInput;

  public final TextInputEditText pluginPackageNameEdit;

  public final TextInputLayout pluginPackageNameInput;

  public final TextInputEditText pluginVersionCodeEdit;

  public final TextInputLayout pluginVersionCodeInput;

  public final TextInputEditText pluginVersionNameEdit;

  public final TextInputLayout pluginVersionNameInput;

  public final MaterialButton primaryButton;

  public final LinearProgressIndicator progressIndicator;

  public final RecyclerView recyclerView;

  public final MaterialButton secondaryButton;

  /**
   * stepInfoLayout and stepSelectLayout are both kept, so a caller can show either one; the
   * binding does not choose between them.
   */
  public final NestedScrollView stepInfoLayout;

  public final TextView stepLabel;

  public final ConstraintLayout stepSelectLayout;

  public final TextView subtitle;

  /**
   * Performs no null checks; inflate is what guarantees every argument has been found.
   */
  public FragmentExportPluginSheetBinding(ConstraintLayout rootView,
      LinearLayout actionBar, FrameLayout contentContainer,
      TextView emptyTip, TextInputEditText pluginAppNameEdit,
      TextInputLayout pluginAppNameInput,
      TextInputEditText pluginPackageNameEdit,
      TextInputLayout pluginPackageNameInput,
      TextInputEditText pluginVersionCodeEdit,
      TextInputLayout pluginVersionCodeInput,
      TextInputEditText pluginVersionNameEdit,
      TextInputLayout pluginVersionNameInput, MaterialButton primaryButton,
      LinearProgressIndicator progressIndicator, RecyclerView recyclerView,
      MaterialButton secondaryButton, NestedScrollView stepInfoLayout,
      TextView stepLabel, ConstraintLayout stepSelectLayout,
      TextView subtitle) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.contentContainer = contentContainer;
    this.emptyTip = emptyTip;
    this.pluginAppNameEdit = pluginAppNameEdit;
    this.pluginAppNameInput = pluginAppNameInput;
    this.pluginPackageNameEdit = pluginPackageNameEdit;
    this.pluginPackageNameInput = pluginPackageNameInput;
    this.pluginVersionCodeEdit = pluginVersionCodeEdit;
    this.pluginVersionCodeInput = pluginVersionCodeInput;
    this.pluginVersionNameEdit = pluginVersionNameEdit;
    this.pluginVersionNameInput = pluginVersionNameInput;
    this.primaryButton = primaryButton;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.secondaryButton = secondaryButton;
    this.stepInfoLayout = stepInfoLayout;
    this.stepLabel = stepLabel;
    this.stepSelectLayout = stepSelectLayout;
    this.subtitle = subtitle;
  }

  /**
   * Returns the stored root unchanged.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the sheet is not attached and its root layout parameters are not
   * resolved against a container.
   */
  public static FragmentExportPluginSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentExportPluginSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the result, so the lookups and the final cast
    // apply to it; attaching happens manually just after.
    View rootView = inflater.inflate(R.layout.fragment_export_plugin_sheet, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws first.
      parent.addView(rootView);
    }
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.actionBar;
      LinearLayout actionBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // divider, dragHandle, packageHint and title are required to exist but are checked only,
      // never stored.
      id = R.id.divider;
      MaterialDivider divider = (MaterialDivider) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dragHandle;
      // No cast here, so any view type with this id satisfies the check.
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.emptyTip;
      TextView emptyTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyTip == null) {
        break missingId;
      }

      id = R.id.packageHint;
      TextView packageHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (packageHint == null) {
        break missingId;
      }

      id = R.id.pluginAppNameEdit;
      TextInputEditText pluginAppNameEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (pluginAppNameEdit == null) {
        break missingId;
      }

      id = R.id.pluginAppNameInput;
      TextInputLayout pluginAppNameInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (pluginAppNameInput == null) {
        break missingId;
      }

      id = R.id.pluginPackageNameEdit;
      TextInputEditText pluginPackageNameEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (pluginPackageNameEdit == null) {
        break missingId;
      }

      id = R.id.pluginPackageNameInput;
      TextInputLayout pluginPackageNameInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (pluginPackageNameInput == null) {
        break missingId;
      }

      id = R.id.pluginVersionCodeEdit;
      TextInputEditText pluginVersionCodeEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (pluginVersionCodeEdit == null) {
        break missingId;
      }

      id = R.id.pluginVersionCodeInput;
      TextInputLayout pluginVersionCodeInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (pluginVersionCodeInput == null) {
        break missingId;
      }

      id = R.id.pluginVersionNameEdit;
      TextInputEditText pluginVersionNameEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (pluginVersionNameEdit == null) {
        break missingId;
      }

      id = R.id.pluginVersionNameInput;
      TextInputLayout pluginVersionNameInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (pluginVersionNameInput == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.stepInfoLayout;
      NestedScrollView stepInfoLayout = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (stepInfoLayout == null) {
        break missingId;
      }

      id = R.id.stepLabel;
      TextView stepLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stepLabel == null) {
        break missingId;
      }

      id = R.id.stepSelectLayout;
      ConstraintLayout stepSelectLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (stepSelectLayout == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The last check; title must exist but, unlike in FragmentConfigImExportBinding, is not
      // exposed by this binding.
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Many parameters share the same TextInputEditText or TextInputLayout type, so only the
      // argument order ties each found view to its field. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentExportPluginSheetBinding((ConstraintLayout) rootView, actionBar,
          contentContainer, emptyTip, pluginAppNameEdit, pluginAppNameInput, pluginPackageNameEdit,
          pluginPackageNameInput, pluginVersionCodeEdit, pluginVersionCodeInput,
          pluginVersionNameEdit, pluginVersionNameInput, primaryButton, progressIndicator,
          recyclerView, secondaryButton, stepInfoLayout, stepLabel, stepSelectLayout, subtitle);
    }
    // id holds the lookup that failed; if only emptyTip were absent, lookups would stop there and
    // the message would end with ":id/emptyTip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
