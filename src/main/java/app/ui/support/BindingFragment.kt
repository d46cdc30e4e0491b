/*
 * Inflates the binding by reflection on every onCreateView and returns the binding's root.
 */
package app.ui.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * A start-screen page whose view is a view binding. The binding class is the type argument the
 * page class gives its direct superclass; its static inflate(LayoutInflater, ViewGroup, boolean)
 * makes [binding].
 */
abstract class BindingFragment<VB : ViewBinding> : MenuFragment() {
    lateinit var binding: VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Takes the type argument from the page's direct generic superclass. A page must therefore
        // extend BindingFragment with a concrete binding class itself; otherwise the cast or
        // first() throws.
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
            .filterIsInstance<Class<*>>().first()
        val inflate = bindingClass.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        // The generated inflate is static, hence the null receiver; false means the fragment
        // machinery attaches the view rather than inflate.
        @Suppress("UNCHECKED_CAST")
        binding = inflate.invoke(null, inflater, container, false) as VB
        return binding.root
    }
}
