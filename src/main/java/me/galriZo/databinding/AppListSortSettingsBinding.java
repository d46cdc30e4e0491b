/*
 * Inflates the sort-settings layout and checks that its sort-option radio buttons, their radio
 * group and the reverse-order checkbox are all present. Only the root is kept, so callers reach
 * those controls by id through getRoot. As in the other bindings, each id is looked up in order,
 * and the first missing one is named in the thrown exception.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import me.galriZo.R;


public final class AppListSortSettingsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The binding holds nothing but the root; the controls verified in inflate have no fields of
   * their own.
   */
  public AppListSortSettingsBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static AppListSortSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AppListSortSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done by addView below when
    // requested.
    View root = inflater.inflate(R.layout.app_list_sort_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several are missing: app_name
      // is checked before installed_time, and so on.
      id = R.id.app_name;
      RadioButton appName = (RadioButton) ViewBindings.findChildViewById(root, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.installed_time;
      RadioButton installedTime = (RadioButton) ViewBindings.findChildViewById(root, id);
      if (installedTime == null) {
        break missingId;
      }

      id = R.id.package_name;
      RadioButton packageName = (RadioButton) ViewBindings.findChildViewById(root, id);
      if (packageName == null) {
        break missingId;
      }

      id = R.id.radio_settings;
      RadioGroup radioSettings = (RadioGroup) ViewBindings.findChildViewById(root, id);
      if (radioSettings == null) {
        break missingId;
      }

      id = R.id.reverse_sort;
      CheckBox reverseSort = (CheckBox) ViewBindings.findChildViewById(root, id);
      if (reverseSort == null) {
        break missingId;
      }

      id = R.id.target_api;
      RadioButton targetApi = (RadioButton) ViewBindings.findChildViewById(root, id);
      if (targetApi == null) {
        break missingId;
      }

      // A layout whose root is not a ConstraintLayout throws ClassCastException at this cast.
      return new AppListSortSettingsBinding((ConstraintLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, not the bare integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
