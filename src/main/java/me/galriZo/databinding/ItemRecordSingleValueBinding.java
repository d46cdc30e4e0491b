/*
 * Binds the card-shaped layout of a single record value: a content text, two image controls for
 * copying and expanding that content, and a title text, all under a card root. Both inflate
 * overloads end in the three-argument one. That overload inflates the layout, optionally adds it
 * to the given parent, and then looks up all four children in a fixed order. The binding is built
 * only when every lookup succeeds; otherwise the first absent view's resource name is reported in
 * a NullPointerException.
 */
package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import me.galriZo.R;

import androidx.viewbinding.ViewBinding;


public final class ItemRecordSingleValueBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatImageView copyContent;

  @NonNull
  public final AppCompatImageView expandContent;

  @NonNull
  public final AppCompatTextView title;

  public ItemRecordSingleValueBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView content, @NonNull AppCompatImageView copyContent,
      @NonNull AppCompatImageView expandContent, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.content = content;
    this.copyContent = copyContent;
    this.expandContent = expandContent;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordSingleValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordSingleValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept false here and done by hand with addView, so root is always the card
    // itself; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_record_single_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // The labelled block lets any failed lookup jump straight to the shared error path, while id
    // keeps the last id tried. Missing both copy_content and title, for example, reports
    // copy_content, because it is checked first.
    missingId: {
      id = R.id.content;
      // Each cast assumes the layout declares that exact widget type; a different type would throw
      // ClassCastException rather than reach the missing-view message.
      AppCompatTextView content = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.copy_content;
      AppCompatImageView copyContent = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (copyContent == null) {
        break missingId;
      }

      id = R.id.expand_content;
      AppCompatImageView expandContent = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (expandContent == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null; the root itself is cast to the card
      // type.
      return new ItemRecordSingleValueBinding((MaterialCardView) root, content, copyContent,
          expandContent, title);
    }
    // getResourceName gives the full package:type/name string for the id left by the failed
    // lookup.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
