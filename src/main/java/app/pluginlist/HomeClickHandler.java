package app.pluginlist;

import android.view.View;

import app.batch.TemplateViewModel;
import app.config.AppConfigItem;
import app.config3.AppConfig;
import app.hook.UrlFilter;

import java.util.ArrayList;

import me.galriZo.databinding.FragmentHomeBinding;

/**
 * The Home page's clicks, kinds as in clicks.ClickHandler (a shared listener of nearly every
 * screen, which waits under src/pending): 9 restores a deleted config (the undo of the delete
 * tip), 10 ends sorting and stores the new order.
 */
public final class HomeClickHandler implements View.OnClickListener {
    public final Object first;
    public final int kind;
    public final Object second;

    public HomeClickHandler(Object obj, int i, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 9: {
                HomeFragment homeFragment = (HomeFragment) this.first;
                AppConfig appConfig = (AppConfig) this.second;
                if (((UrlFilter) homeFragment.urlFilter.getValue()).needsFallback(appConfig.getPackageName())) {
                    homeFragment.getViewModel().runConfig(appConfig);
                } else {
                    homeFragment.requestPermission();
                }
                return;
            }
            default: {
                FragmentHomeBinding fragmentHomeBinding = (FragmentHomeBinding) this.first;
                HomeFragment homeFragment = (HomeFragment) this.second;
                // The loading view shows until the stored list comes back.
                fragmentHomeBinding.progressBar.setVisibility(View.VISIBLE);
                fragmentHomeBinding.emptyTip.setVisibility(View.GONE);
                fragmentHomeBinding.mainRecycler.setVisibility(View.VISIBLE);
                TemplateViewModel templateViewModel = homeFragment.getViewModel();
                ArrayList<AppConfig> configList = new ArrayList<>(homeFragment.appList.size());
                for (AppConfigItem appConfigItem : homeFragment.appList) {
                    configList.add(appConfigItem.config);
                }
                // The rows swapped their ids while dragged; storing them by id keeps the order.
                templateViewModel.updateConfigs(configList.toArray(new AppConfig[0]), false);
                homeFragment.editMode = false;
                return;
            }
        }
    }
}
