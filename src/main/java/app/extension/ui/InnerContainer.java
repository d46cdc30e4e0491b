package app.extension.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.util.AppUtils;

/**
 * A card's content: the app's icon over its name and version. The guise-sign cards
 * (app.dialog.handlers.AppItemViewHolder) also ask for a package name, a line of other info and
 * a check box; those views are added on first use.
 */
public final class InnerContainer extends LinearLayout {
    public final AppCompatImageView icon;
    public final AppCompatTextView appName;
    public final AppCompatTextView versionName;
    private AppCompatTextView packageName;
    private AppCompatTextView otherInfo;
    private CheckBox checkBox;

    public InnerContainer(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int size = (int) AppUtils.dpToPx(40);
        icon = new AppCompatImageView(context);
        addView(icon, new LayoutParams(size, size));
        appName = new AppCompatTextView(context);
        appName.setGravity(Gravity.CENTER);
        addView(appName, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        versionName = new AppCompatTextView(context);
        versionName.setGravity(Gravity.CENTER);
        versionName.setSingleLine(true);
        addView(versionName, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final AppCompatImageView getIcon() {
        return icon;
    }

    public final AppCompatTextView getAppName() {
        return appName;
    }

    public final AppCompatTextView getVersionName() {
        return versionName;
    }

    public final AppCompatTextView getPackageName() {
        if (packageName == null) {
            packageName = addLine();
        }
        return packageName;
    }

    public final AppCompatTextView getOtherInfo() {
        if (otherInfo == null) {
            otherInfo = addLine();
        }
        return otherInfo;
    }

    public final CheckBox getCheckBox() {
        if (checkBox == null) {
            checkBox = new CheckBox(getContext());
            addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        return checkBox;
    }

    private AppCompatTextView addLine() {
        AppCompatTextView line = new AppCompatTextView(getContext());
        line.setGravity(Gravity.CENTER);
        line.setSingleLine(true);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return line;
    }
}
