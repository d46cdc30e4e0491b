/*
 * Maps each bottom-navigation item id to a pager index through MainActivity.switchPage: home 0,
 * assist 1, record 2, settings 3. Returning true marks the item selected. An unknown id returns
 * false, so the bar keeps its current selection.
 */
package navigation

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView
import me.galriZo.R
import me.galriZo.databinding.ActivityMainBinding
import me.galriZo.feature.main.ui.MainActivity

/**
 * The bottom navigation's selection listener: each item turns the pager to its page.
 */
class NavigationListeners(kind: Int, private val binding: ActivityMainBinding) :
    NavigationBarView.OnItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.homeFragment -> MainActivity.switchPage(binding, 0)
            R.id.assistFragment -> MainActivity.switchPage(binding, 1)
            R.id.recordFragment -> MainActivity.switchPage(binding, 2)
            R.id.settingsFragment -> MainActivity.switchPage(binding, 3)
            else -> return false
        }
        return true
    }
}
