/*
 * Handles long clicks for three kinds of owner, and the type given at construction states which
 * one owner is. An ExtensionFragment opens AppListActivity through its launcher. A
 * StringListAdapter passes the row's tagged Integer to dispatch. An AppListAdapter passes the
 * row's tagged config entity to its listener. Every branch returns true, so the long click is
 * consumed.
 */
package app.dialog.handlers;

import android.content.Intent;
import android.view.View;

import app.config3.ExtensionConfigEntity;
import app.ui.apps.AppListAdapter;
import me.galriZo.R;
import me.galriZo.feature.applist.ui.AppListActivity;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int type;
    public final Object owner;

    public ItemLongClickListener(int i, Object obj) {
        this.type = i;
        this.owner = obj;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.type) {
            case 0:
                ExtensionFragment extensionFragment = (ExtensionFragment) this.owner;
                Intent intent = new Intent(extensionFragment.getContext(), (Class<?>) AppListActivity.class);
                intent.putExtra("isFromAssist", true);
                extensionFragment.launcher.launch(intent);
                return true;
            case 1:
                StringListAdapter stringListAdapter = (StringListAdapter) this.owner;
                Object tag = view.getTag(R.id.item_hook_mode);
                // The view must carry an Integer under item_hook_mode, or the cast fails; it is
                // sent along with the constant 1.
                stringListAdapter.dispatch.invoke((Integer) tag, 1);
                return true;
            default:
                ((AppListAdapter) this.owner).longClickListener.invoke((ExtensionConfigEntity) view.getTag(R.id.item_extension_config));
                return true;
        }
    }
}
