/*
 * Base for fragments that build their view through createView instead of inflating it.
 * onCreateView stores the result as contentView, onViewCreated then calls setupViews, and
 * onDestroyView clears it. So contentView can be relied on only from setupViews until the view is
 * destroyed. The fragment also takes part in the options menu.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A page whose view is built in code: createView makes it (kept as contentView while the view
 * lives), setupViews fills it. The page has an options menu.
 */
abstract class BaseFragment<V : View> : Fragment() {

    var contentView: V? = null

    abstract fun createView(): View

    abstract fun setupViews()

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * The cast to V is unchecked: a createView returning another view type fails only later, where
     * contentView is used as V.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createView().also { contentView = it as V }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        contentView = null
    }
}
