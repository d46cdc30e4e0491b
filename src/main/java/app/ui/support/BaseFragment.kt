/*
 * Gives code-built pages a two-step start. onCreateView returns createView's view, and
 * onViewCreated calls initView only after the superclass step, so initView can rely on the view
 * existing. MenuFragment's menu callbacks are forwarded to the deprecated fragment options-menu
 * methods, so pages override those familiar hooks.
 */
package app.ui.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

/**
 * A start-screen page whose view is built in code: createView makes it, initView fills it once it
 * is made. The page's options menu (onCreateOptionsMenu, onOptionsItemSelected) is the start
 * screen's while the page shows, through MenuFragment.
 */
@Suppress("DEPRECATION")
abstract class BaseFragment<V : View> : MenuFragment() {

    abstract fun createView(): View

    abstract fun initView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        onCreateOptionsMenu(menu, menuInflater)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = onOptionsItemSelected(menuItem)
}
