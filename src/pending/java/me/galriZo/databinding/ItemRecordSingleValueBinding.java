package me.galriZo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.u6e5u6e1u6ecu6e5;
import com.google.android.material.card.MaterialCardView;

import me.galriZo.R;

import binding.BindingHolder;

import app.collect.CollectionFactory;

/**
 * Holds the views of the item_record_single_value card; all four children must be present or
 * inflate fails.
 */
public final class ItemRecordSingleValueBinding implements BindingHolder {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordSingleValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the card is returned as the root; attaching to parent happens
    // afterwards, and only when asked.
    View root = inflater.inflate(R.layout.item_record_single_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Lookups run in a fixed order and stop at the first miss, so a layout with several missing
    // ids reports only the first one in this order.
    missingId: {
      id = R.id.content;
      AppCompatTextView content = (AppCompatTextView) u6e5u6e1u6ecu6e5.ۦۖۚ(root, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.copy_content;
      AppCompatImageView copyContent = (AppCompatImageView) u6e5u6e1u6ecu6e5.ۦۖۚ(root, id);
      if (copyContent == null) {
        break missingId;
      }

      id = R.id.expand_content;
      AppCompatImageView expandContent = (AppCompatImageView) u6e5u6e1u6ecu6e5.ۦۖۚ(root, id);
      if (expandContent == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) u6e5u6e1u6ecu6e5.ۦۖۚ(root, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView, so the layout's top element must stay a
      // MaterialCardView or this throws ClassCastException.
      return new ItemRecordSingleValueBinding((MaterialCardView) root, content, copyContent,
          expandContent, title);
    }
    String missingId = root.getResources().getResourceName(id);
    CollectionFactory.fail("Missing required view with ID: ".concat(missingId));
    // Only reached if fail returns instead of throwing; callers would then get null despite the
    // NonNull annotation.
    return null;
  }
}
