/*
 * Returns the host activity's view model store for kind 0 and its default creation extras
 * otherwise. requireActivity throws if the dialog is detached.
 */
package clicks

import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(
    @JvmField val owner: DexBrowserSelectionDialog,
    @JvmField val kind: Int,
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> owner.requireActivity().viewModelStore
        else -> owner.requireActivity().defaultViewModelCreationExtras
    }
}
