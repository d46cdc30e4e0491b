package app.dialog.handlers

import kotlin.jvm.internal.Lambda
import me.galriZo.feature.extension.ui.DisableDialogFragment

class DisableDialogViewModelLambda (
    val fragment: DisableDialogFragment, val
    kind:Int
) : Lambda<Any>(0), () -> Any {

    /**
     * Kind 0 returns the owner's store, kind 1 its creation extras, any other kind the default
     * provider factory.
     */
    override fun invoke():Any = when (kind) {
        0 -> { fragment.getOwner().viewModelStore}
        1 -> { fragment.getOwner().defaultViewModelCreationExtras}
        else -> fragment.getOwner().defaultViewModelProviderFactory
    }
}
