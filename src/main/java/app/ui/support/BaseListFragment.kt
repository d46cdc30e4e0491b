/*
 * Keeps the created view in rootView, assigned in onCreateView before it is returned. setupView,
 * run from onViewCreated, can therefore use it already typed as V.
 */
package app.ui.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A fragment whose view is one list made in code: [createView] makes it, [setupView] fills it
 * once the view exists.
 */
abstract class BaseListFragment<V : View> : Fragment() {

    /**
     * Reading it before onCreateView throws, because a lateinit property stays unset until then;
     * only this class assigns it.
     */
    lateinit var rootView: V
        private set

    abstract fun createView(): V

    abstract fun setupView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = createView()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }
}
