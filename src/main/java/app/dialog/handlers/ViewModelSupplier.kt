/*
 * Supplies the hosting activity's view model store (type 0), creation extras (type 1) or factory
 * (any other type). The fragment must be attached, since requireActivity is called.
 */
package app.dialog.handlers

class ViewModelSupplier(private val fragment: ExtensionFragment, private val type: Int) : () -> Any {

    override fun invoke(): Any {
        return when (type) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
