/*
 * Shows extension configurations in a four-column grid inside a ConfigurableListView, with an add
 * button that a window-insets listener keeps above the bottom bar. initView connects the adapter,
 * a scroll listener, a data observer and a database invalidation LiveData on the
 * ExtensionConfigEntity table, so the list reacts to table changes while the view lives. The
 * options menu opens a floating view, a template-name dialog, a template sheet or an about dialog.
 * The view model is taken from the hosting activity, and mContext is set in onCreate, before any
 * menu or dialog uses it.
 */
package app.dialog.handlers

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import app.batch.TemplateViewModel
import app.util2.QueryTemplate
import app.config3.ExtensionConfigEntity
import app.extension.ui.ConfigurableListView
import app.pkg.Toaster
import app.privilege.PrivilegeMode
import app.ui.ClickDispatcher
import app.ui.TextInputRow
import app.ui.apps.AppListAdapter
import app.ui.support.BaseFragment
import app.util.AppUtils
import kotlin.jvm.internal.Ref
import kotlin.math.min
import me.galriZo.R
import me.galriZo.data.local.db.AppDatabase
import me.galriZo.feature.main.ui.MainActivity

class ExtensionFragment : BaseFragment<ConfigurableListView>() {

    // View model scoped to the hosting activity
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val viewModelHolder = ViewModelLazy(
        TemplateViewModel::class,
        ViewModelSupplier(this, 0) as () -> ViewModelStore,
        ViewModelSupplier(this, 2) as () -> ViewModelProvider.Factory,
        ViewModelSupplier(this, 1) as () -> CreationExtras
    )
    /**
     * Resolved through viewModelHolder, whose producers are passed in the order store, factory,
     * extras, so ViewModelSupplier types 0, 2 and 1 fill those roles.
     */
    val templateViewModel: TemplateViewModel by viewModelHolder
    /**
     * Cast to View in the insets listener, where its height sets the add button's bottom margin.
     */
    val bottomBar = lazy(ConfigDialogAction(this, 3))
    /**
     * Set back to true by animateAddConfig once the add button returns to translationY 0.
     */
    var animated = true
    /**
     * Cast to AppListAdapter, and the same instance backs the recycler view and receives the data
     * observer.
     */
    val listLazy = lazy(ConfigDialogAction(this, 4))
    @Suppress("UNCHECKED_CAST")
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.OpenDocumentTree(), ExtensionResultCallback(this, 0) as ActivityResultCallback<Uri?>)
    @JvmField
    val urlFilter = lazy { templateViewModel.configStore }
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ExtensionResultCallback(this, 1) as ActivityResultCallback<ActivityResult>)
    /**
     * Assigned in onCreate, and menu handlers pass it to dialogs, so they must not run before
     * onCreate.
     */
    lateinit var mContext: FragmentActivity
    /**
     * Written by the insets listener as twice the add button's current bottom margin.
     */
    @JvmField
    var addHiddenY: Float = 0F
    @JvmField
    var editingIndex = -1
    /**
     * While this list is empty, the show-template menu item shows a toast instead of opening the
     * sheet.
     */
    val templates = arrayListOf<ExtensionConfigEntity>()

    /** The page's view while it lives. */
    val listView: ConfigurableListView?
        get() = view as ConfigurableListView?

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_assist_fragment, menu)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = requireActivity()
    }

    override fun initView() {
        val progressBar = (view as ConfigurableListView).progressBar
        progressBar.visibility = View.VISIBLE
        // Kept across insets callbacks, so after the first call the base margin holds the smallest
        // bar height seen so far.
        val newMargin = Ref.IntRef()
        val addConfig = (view as ConfigurableListView).addConfig
        val lp = addConfig.layoutParams as ViewGroup.MarginLayoutParams
        // BottomBarController's insets case (a merged listener that waits under src/pending): the
        // add button stays above the bottom navigation, and a tall gesture bar adds only a fifth.
        ViewCompat.setOnApplyWindowInsetsListener(view!!) { root, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            // Example at density 3: the threshold is 60px, so a 48px inset counts as mini and is
            // added whole, while a 132px inset adds only 132 / 5 = 26px.
            val useMiniLayout = bottom <= 20f * root.resources.displayMetrics.density
            // Passes the insets to the child views before the bottom bar's height is read.
            ViewCompat.onApplyWindowInsets(root, insets)
            val bar = bottomBar.value as View
            val barHeight = bar.bottom - bar.top
            // The first call takes the bar height, say 168px. A later 150px bar lowers the base to
            // 150, and a taller bar leaves it unchanged.
            newMargin.element = if (newMargin.element == 0) barHeight else min(newMargin.element, barHeight)
            if (bottom == 0) {
                // With no navigation inset, 10dp is added to the stored base itself, not only to
                // this call's margin.
                newMargin.element += AppUtils.dpToPx(10f).toInt()
            }
            // With a 168px base and a 48px mini inset, the margin is 216px. With a 132px inset, it
            // is 168 + 26 = 194px.
            val margin = if (useMiniLayout) newMargin.element + bottom else newMargin.element + (bottom / 5)
            lp.bottomMargin = margin
            addHiddenY = margin.toFloat() * 2
            addConfig.layoutParams = lp
            val list = (root as ConfigurableListView).recyclerView
            // The list's bottom padding is half the base margin, and the navigation inset is not
            // included.
            list.setPadding(list.paddingLeft, list.paddingTop, list.paddingRight, newMargin.element / 2)
            insets
        }
        val configurableListView = (view as ConfigurableListView)
        configurableListView.addConfig.setOnClickListener(ClickDispatcher(3, this))
        configurableListView.addConfig.setOnLongClickListener(ItemLongClickListener(0, this))
        val recyclerView = configurableListView.recyclerView
        recyclerView.adapter = listLazy.value as AppListAdapter
        recyclerView.layoutManager = GridLayoutManager(
            requireContext(),
            4
        )
        recyclerView.addOnScrollListener(ScrollListener(this, 0))
        (listLazy.value as AppListAdapter).registerAdapterDataObserver(ExtensionDataObserver(0, this))
        // Each invalidation of the table rebuilds the LiveData's value. Observing with
        // viewLifecycleOwner stops the updates when the view is destroyed.
        AppDatabase.getInstance(requireContext()).invalidationTracker
            .createLiveData(arrayOf("ExtensionConfigEntity"), false, QueryTemplate(25))
            .observe(viewLifecycleOwner, ObserverAdapter(ExtensionListLambda(this, 2), 0))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every branch, and any item that is not matched, returns true, so each menu selection is
        // reported as handled.
        when (item.itemId) {
            R.id.startFloat -> {
                (requireActivity() as MainActivity).initPrintFloat()
                return true
            }
            R.id.create_model -> {
                // The blank entity with a fixed package name goes to the confirm listener together
                // with the input row, whose name counter is capped at 15.
                val entity = ExtensionConfigEntity(appName = "", config = "", packageName = "模板配置")
                val de = TextInputRow(requireContext())
                de.textInputLayout.hint = de.context.getString(R.string.extension_template_edit_name_hint)
                de.textInputLayout.counterMaxLength = 15
                de.textInputLayout.isCounterEnabled = true
                AppUtils.createDialog(
                    mContext,
                    getString(R.string.extension_title_create_template),
                    "",
                    getString(R.string.extension_go_create_template),
                    MenuItemListener(de, entity, this, 3),
                    getString(R.string.dialog_cancel),
                    customView = de
                ).show()
                return true
            }
            R.id.show_model -> {
                if (templates.isEmpty()) {
                    Toaster.toast(requireActivity(), getString(R.string.extension_no_template_tip))
                    return true
                }
                val sheetFragment = ExtensionFragment2()
                sheetFragment.show(requireActivity().supportFragmentManager, "model")
                return true
            }
            R.id.about_model -> {
                AppUtils.showConfirmDialog(
                    mContext,
                    getString(R.string.extension_title_about_template),
                    getString(R.string.extension_message_about_template)
                )
                return true
            }

        }
        return true
    }

    override fun createView(): View {
        return ConfigurableListView(requireContext())
    }

    fun requestPermissions() {
        // Root and Shizuku modes stop with a toast. Other modes reach the storage rationale, whose
        // action depends on the SDK level: 33 and up, 30 to 32, or below 30.
        if (PrivilegeMode.isRoot()) {
            Toaster.toast(requireActivity(), getString(R.string.root_version_no_permission))
            return
        }
        if (PrivilegeMode.isShizuku()) {
            Toaster.toast(requireActivity(), getString(R.string.no_shizuku_tip))
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppUtils.showStoragePermissionRationale(requireContext(), ConfigDialogAction(this, 0))
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            AppUtils.showStoragePermissionRationale(requireContext(), ConfigDialogAction(this, 1))
        } else {
            AppUtils.showStoragePermissionRationale(requireContext(), ConfigDialogAction(this, 2))
        }
    }

    /**
     * Slides the add button back to translationY 0 with a decelerating curve and records that it
     * is shown.
     */
    fun animateAddConfig() {
        (view as ConfigurableListView).addConfig.animate().translationY(0F)
            .setInterpolator(DecelerateInterpolator(1.5F))
        animated = true
    }

}
