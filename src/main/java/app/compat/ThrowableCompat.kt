package app.compat

import java.lang.reflect.Method

object ThrowableCompat {
    @JvmField
    val addSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods
        // Resolves addSuppressed(Throwable) by reflection; the field stays null when no such
        // public method exists, so callers must check it.
        addSuppressedMethod = methods.firstOrNull { it.name == "addSuppressed" && it.parameterTypes.size == 1 && it.parameterTypes[0] == Throwable::class.java }
        // getSuppressed 的查找结果未被使用
        methods.firstOrNull { it.name == "getSuppressed" }
    }
}
