package app.dialog.handlers

import kotlin.jvm.internal.FunctionAdapter

class ViewModelStoreKey:  FunctionAdapter {

    /**
     * Every instance delegates to the same singleton, so all keys compare equal.
     */
    override fun getFunctionDelegate(): Function<*> {
        return TempFileProvider.INSTANCE
    }

    /**
     * Equality depends only on the delegate, matching hashCode, which uses the same singleton.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ViewModelStoreKey) {
            return false
        }
        val delegate = other.getFunctionDelegate()
        return TempFileProvider.INSTANCE == delegate
    }
    override fun hashCode(): Int {
        return TempFileProvider.INSTANCE.hashCode()
    }
}
