package app.dialog.handlers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import adapter.BaseBinder;
import app.extension.ui.PlainTextView;
import app.util.AppUtils;
import themes.ConfigReader;

/**
 * Header binder: a plain text row in the theme's primary color holding an ExtensionHeaderItem
 * title.
 */
public final class TextBinder extends BaseBinder {
  public TextBinder(int integer) {
    super(integer);
  }
  @Override
  public final View create(Context context) {
    PlainTextView v = new PlainTextView(context);
    v.setPadding(0, (int) AppUtils.dp(8), 0, (int) AppUtils.dp(8));
    int i2 = ConfigReader.resolveAttr(context, android.R.attr.colorPrimary);
    v.setTextColor(i2);
    // The size passes through dp(4.5f), yet setTextSize reads its value as sp, so the result
    // scales twice with density.
    v.setTextSize(AppUtils.dp(4.5f));
    // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height; only the start margin is 16dp.
    ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(-1, -2);
    p.setMargins((int) AppUtils.dp(16), 0, 0, 0);
    v.setLayoutParams(p);
    return v;
  }

  @Override
  public final void bind(View view, Object data) {
    ((PlainTextView) view).setText(((ExtensionHeaderItem) data).title);
  }
}
