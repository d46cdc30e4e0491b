package mainui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.pluginlist.HomeFragment
import welvevo.RecordFragment

/**
 * The pages of a pager: kind 0 the start screen's pages, in bottom-navigation order.
 */
class MainPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val kind: Int
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val pages: List<() -> Fragment> = when (kind) {
        // Page 1, the Assist page (ExtensionFragment), waits; a blank page holds its place.
        0 -> listOf({ HomeFragment() }, { Fragment() }, { RecordFragment() })
        else -> listOf()
    }

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment = pages[position]()
}
