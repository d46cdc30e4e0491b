/*
 * Shows a list of installed apps in a RecyclerView built in code, filled from the activity-scoped
 * AppListViewModel. The `type` value picks the source: "USER" observes userApps and any other
 * value observes systemApps. Each emitted list goes to the adapter and turns off the activity's
 * SwipeRefreshLayout indicator. The adapter's item callback writes the chosen item into the view
 * model's pendingState. Subclasses may override only `type`, because view creation, setup and the
 * menu hooks are final.
 */
package app.applist.ui

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.swipeController
import me.galriZo.R
import applist.adapter.AppListAdapter
import app.list.AppListViewModel
import app.ui.support.BaseListFragment

open class AppListFragment : BaseListFragment<RecyclerView>() {

    /**
     * Read in both createView and setupView, so an override must return a fixed value before the
     * view is built.
     */
    open val type: String = "USER"
    /**
     * Scoped to the hosting activity, so every instance of this fragment in one activity shares
     * the same view model and pendingState.
     */
    private val viewModel by activityViewModels<AppListViewModel>()
    private val adapter = AppListAdapter { item ->
        viewModel.pendingState.value = item
    }

    /**
     * Looked up lazily in the activity's layout, so it is first resolved inside an observer, after
     * the activity's views exist.
     */
    private val shouldAutoRefresh by lazy {
        requireActivity().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
    }

    final override fun setupView() {
        when (type == "USER") {
            true -> viewModel.userApps.observe(viewLifecycleOwner) {
                adapter.submitList(it)
                shouldAutoRefresh.isRefreshing = false
            }

            false -> viewModel.systemApps.observe(viewLifecycleOwner) {
                adapter.submitList(it)
                shouldAutoRefresh.isRefreshing = false
            }
        }
        // Pads the bottom, start and end by the system bar and cutout insets but leaves the top
        // alone. The insets are returned so they are passed on.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
            val statusBarsWithCutoutInsets = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.displayCutout()
            )

            v.updatePaddingRelative(
                bottom = statusBarsWithCutoutInsets.bottom,
                end = statusBarsWithCutoutInsets.right,
                start = statusBarsWithCutoutInsets.left,
            )
            insets
        }
        rootView.adapter = adapter
        val layoutManager = LinearLayoutManager(requireContext())
        rootView.layoutManager = layoutManager
        rootView.swipeController
            .swipeRefreshLayout = requireActivity().findViewById(R.id.swipeRefreshLayout)
    }

    /**
     * User and system lists get different view ids, so two of these recyclers can sit in one
     * hierarchy with separate ids. clipToPadding false lets rows scroll into the inset padding.
     */
    final override fun createView() = RecyclerView(requireContext()).apply {
        id = if (type == "USER") R.id.user_app_recycler else R.id.system_app_recycler
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        clipToPadding = false
    }

    final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // we don't have any menu
    }

    /**
     * Reports every item as handled without acting on it.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return true
    }
}
