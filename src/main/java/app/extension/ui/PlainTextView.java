/*
 * Text view subclass that adds nothing to the AppCompat text view.
 */
package app.extension.ui;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

public final class PlainTextView extends AppCompatTextView {
    public PlainTextView(Context context) {
        super(context);
    }

}
