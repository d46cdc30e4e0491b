/*
 * Shows a list of SignItem entries as card rows with name, package, signature MD5, icon and an
 * enabled checkbox. Each bind stores the row position as a tag on the card, and the listeners
 * attached when a view is created read that tag at event time. Checkbox changes reach dispatch
 * through CheckedChangeListener kind 0, and card clicks go to a ClickDispatcher with kind 4. items
 * is a public, non-final list that callers may replace or change.
 */
package app.dialog.handlers;

import android.content.pm.Signature;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.Locale;

import app.ui.ClickDispatcher;
import me.galriZo.R;
import androidx.recyclerview.widget.RecyclerView;
import app.config.SignItem;
import app.extension.ui.PaddedCardView;
import app.pkg.FileUtils;
import app.pkg.PackageUtils;

public final class GuiseSignAdapter extends RecyclerView.Adapter {

    public final GuiseSignActionLambda actionLambda;
    public final DispatchLambda dispatch;
    public ArrayList items;

    public GuiseSignAdapter(GuiseSignActionLambda actionLambda, DispatchLambda dispatch) {
        this.actionLambda = actionLambda;
        this.dispatch = dispatch;
        this.items = new ArrayList<>();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AppItemViewHolder holder = (AppItemViewHolder)viewHolder;
        SignItem item = (SignItem)items.get(position);
        // The tag is set before the setChecked call below, so if that call changes the box, the
        // kind 0 listener reports it with this row's position.
        holder.itemView.setTag(R.id.item_guise_sign_position, Integer.valueOf(position));
        holder.appName.setText(item.getName());
        holder.packageName.setText(item.getPackageName());
        // The signature bytes are hashed to hex and upper-cased with Locale.ROOT, so the text does
        // not change with the device language.
        holder.otherInfo.setText("MD5:"
                .concat(FileUtils.digest("MD5", new Signature(item.getSignature()).toByteArray())
                .toUpperCase(Locale.ROOT)));
        AppCompatImageView iconView = holder.icon;
        iconView.setImageDrawable(PackageUtils.getAppIcon(item.getPackageName()));
        holder.checkBox.setChecked(item.isEnabled());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Listeners are attached once per created view, not on every bind, which is why they look
        // the position up from the tag.
        PaddedCardView cardView = new PaddedCardView(parent.getContext(), 0);

        cardView.setOnClickListener(new ClickDispatcher(4, this));
        cardView.getContainerView().getCheckBox().setOnCheckedChangeListener(new CheckedChangeListener(cardView, 0, this));
        return new AppItemViewHolder(cardView);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
