/*
 * A header row delegate that shows an ExtensionHeaderItem's title in the theme's primary colour.
 * It uses 8dp vertical padding and fills the parent's width.
 */
package app.dialog.handlers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drakeet.multitype.ViewDelegate;
import app.extension.ui.PlainTextView;
import app.util.AppUtils;
import com.google.android.material.color.MaterialColors;

public final class TextBinder extends ViewDelegate<Object, View> {
  /**
   * The integer argument is not stored or used.
   */
  public TextBinder(int integer) {
    super();
  }
  @Override
  public final View onCreateView(Context context) {
    PlainTextView v = new PlainTextView(context);
    v.setPadding(0, (int) AppUtils.dpToPx(8), 0, (int) AppUtils.dpToPx(8));
    // If colorPrimary does not resolve, the fallback colour is 0.
    v.setTextColor(MaterialColors.getColor(context, android.R.attr.colorPrimary, 0));
    v.setTextSize(AppUtils.dpToPx(4.5f));
    // Only the start margin is 16dp.
    ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    p.setMargins((int) AppUtils.dpToPx(16), 0, 0, 0);
    v.setLayoutParams(p);
    return v;
  }

  @Override
  public final void onBindView(View view, Object data) {
    ((PlainTextView) view).setText(((ExtensionHeaderItem) data).title);
  }
}
