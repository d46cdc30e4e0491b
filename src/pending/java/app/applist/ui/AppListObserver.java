/*
 * Reacts to values from the app list for the owning BackupRunner, with kind choosing the action.
 * Kind 0 passes the chosen item to the view model's state. Any other kind submits the new list to
 * the adapter and stops the refresh spinner only when that list is non-empty, so an empty result
 * leaves it spinning. Every case returns UnitValue.INSTANCE.
 */
package app.applist.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.config.AppListItem;
import app.list.AppListViewModel;

import callbacks.UnaryAction;

import java.util.List;

import core.UnitValue;

public final class AppListObserver implements UnaryAction {

    public final int kind;
    public final BackupRunner owner;

    public AppListObserver(BackupRunner backupRunner, int i) {
        this.kind = i;
        this.owner = backupRunner;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                AppListItem appListItem = (AppListItem) obj;
                ((AppListViewModel) owner.viewModel.getValue()).state.select(appListItem);
                return UnitValue.INSTANCE;

            case 1:
                List list = (List) obj;
                BackupRunner backupRunner = owner;
                backupRunner.adapter.submit(list);
                // A null list throws NullPointerException here, after it has already been passed
                // to submit.
                list.getClass();
                if (!list.isEmpty()) {
                    ((SwipeRefreshLayout) backupRunner.swipeRefresh.getValue()).setRefreshing(false);
                }
                return UnitValue.INSTANCE;

            // This case repeats kind 1 exactly, so any kind other than 0 gets the same list
            // handling.
            default:
                List list2 = (List) obj;
                BackupRunner backupRunner2 = owner;
                backupRunner2.adapter.submit(list2);
                list2.getClass();
                if (!list2.isEmpty()) {
                    ((SwipeRefreshLayout) backupRunner2.swipeRefresh.getValue()).setRefreshing(false);
                }
                return UnitValue.INSTANCE;
        }
    }
}
