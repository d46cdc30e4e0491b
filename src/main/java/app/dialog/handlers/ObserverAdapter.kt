/*
 * Wraps a function as a LiveData Observer, so each change passes its value straight to the
 * function. Equality and hash depend only on the wrapped function and ignore type.
 */
package app.dialog.handlers

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(
    private val function: (Any?) -> Unit,
    private val type: Int
) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        return (other is Observer<*> && other is FunctionAdapter) &&
                function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(o: Any?) {
        function.invoke(o)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

}
