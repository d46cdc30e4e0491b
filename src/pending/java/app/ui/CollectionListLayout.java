/*
 * Stacks a title label, an indeterminate progress bar and a RecyclerView vertically, in that
 * order. The list and progress bar are exposed through public fields and getters. No adapter is
 * set here, so the list shows nothing until one is attached.
 */
package app.ui;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import me.galriZo.R;

import app.util.AppUtils;
import app.theme.ThemedContext;
import app.layout.ViewMarginLayoutParams;

public final class CollectionListLayout extends LinearLayoutCompat {
    public final RecyclerView listView;
    public final LinearProgressIndicator progressBar;

    public CollectionListLayout(Context context) {
        super(context);
        setOrientation(LinearLayoutCompat.VERTICAL);
        AppCompatTextView t = new AppCompatTextView(new ThemedContext(context, R.style.text_view_title));
        // -2 is WRAP_CONTENT; the label is sized to its text and inset 16dp from the start.
        t.setLayoutParams(new ViewMarginLayoutParams(-2, -2));
        ((ViewMarginLayoutParams) t.getLayoutParams()).setMarginStart((int) AppUtils.dpToPx(16));
        t.setText(context.getString(R.string.config_label_collection));
        t.setTextColor(context.getResources().getColor(R.color.normal_text_color));
        RecyclerView list = new RecyclerView(context);
        // -1 is MATCH_PARENT. As the last child, the list takes the height left below the label
        // and progress bar.
        list.setLayoutParams(new ViewMarginLayoutParams(-1, -1));
        ((ViewMarginLayoutParams) list.getLayoutParams()).topMargin = (int) AppUtils.dpToPx(5);
        list.setVerticalScrollBarEnabled(false);
        list.setPadding(0, 0, 0, (int) AppUtils.dpToPx(20));
        // With clipping off, items scroll through the 20dp bottom padding, so the last item can
        // rise clear of the bottom edge instead of being cut off at the padding line.
        list.setClipToPadding(false);
        list.setLayoutManager(new LinearLayoutManager(context));
        LinearProgressIndicator p = new LinearProgressIndicator(context);
        p.setLayoutParams(new ViewMarginLayoutParams(-1, -2));
        ((ViewMarginLayoutParams) p.getLayoutParams()).setMarginStart((int) AppUtils.dpToPx(16));
        ((ViewMarginLayoutParams) p.getLayoutParams()).setMarginEnd((int) AppUtils.dpToPx(16));
        ((ViewMarginLayoutParams) p.getLayoutParams()).topMargin = (int) AppUtils.dpToPx(5);
        // Indeterminate mode animates continuously without a progress value, so nothing here needs
        // to update it.
        p.setIndeterminate(true);
        // The order of these addView calls sets the top-to-bottom order of the children.
        addView(t);
        addView(p);
        addView(list);
        // The 20dp top padding sits above the label, and the 5dp bottom padding sits below the
        // list's own 20dp padding.
        setPadding(0, (int) AppUtils.dpToPx(20), 0, (int) AppUtils.dpToPx(5));
        this.listView = list;
        this.progressBar = p;
    }

    public final RecyclerView getListView() {
        return this.listView;
    }

    public final LinearProgressIndicator getProgressBar() {
        return this.progressBar;
    }
}
