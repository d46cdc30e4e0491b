package app.dialog.handlers

import kotlin.jvm.internal.Lambda
import me.galriZo.feature.extension.ui.ClipboardFragment

class ClipboardViewModelLambda (
    val fragment: ClipboardFragment,
    val kind:Int
) : Lambda<Any>(0), () -> Any {
    /**
     * Kind 0 gives the owner's store, kind 1 its creation extras, anything else falls back to the
     * factory.
     */
    override fun invoke():Any = when (kind) {
        0 -> { fragment.getOwner().viewModelStore}
        1 -> { fragment.getOwner().defaultViewModelCreationExtras}
        else -> fragment.getOwner().defaultViewModelProviderFactory
    }
}
