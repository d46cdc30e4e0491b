/*
 * Supplies a ViewPager2 with pages picked by kind, each held as a factory lambda.
 */
package mainui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.applist.ui.SystemAppFilter
import app.applist.ui.UserAppFilter
import app.dialog.handlers.ExtensionFragment
import app.pluginlist.HomeFragment
import nav.SettingsFragment
import welvevo.RecordFragment

/**
 * The pages of a pager: kind 0 the start screen's pages, in bottom-navigation order; kind 1 the app
 * picker's user and system app tabs.
 */
class MainPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val kind: Int
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Any kind other than 0 or 1 gives no pages, and so an item count of 0.
     */
    private val pages: List<() -> Fragment> = when (kind) {
        1 -> listOf({ UserAppFilter() }, { SystemAppFilter() })
        0 -> listOf({ HomeFragment() }, { ExtensionFragment() }, { RecordFragment() }, { SettingsFragment() })
        else -> listOf()
    }

    override fun getItemCount(): Int = pages.size

    /**
     * A fresh instance per call, as FragmentStateAdapter expects when it recreates a page;
     * position must be below getItemCount.
     */
    override fun createFragment(position: Int): Fragment = pages[position]()
}
