package me.galriZo.platform.hook.extension

/**
 * Maps a dex type descriptor to the Java type name a hook item takes ("I" int,
 * "Ljava/lang/String;" java.lang.String, "[B" byte[]). Kind 20 is a method's parameter type from
 * the dex browser; it is the only kind used here.
 */
class HookPredicateDispatcher(@JvmField val kind: Int) : (String) -> CharSequence {
    override fun invoke(type: String): CharSequence {
        if (type.startsWith("[")) return invoke(type.substring(1)).toString() + "[]"
        if (type.startsWith("L") && type.endsWith(";")) return type.substring(1, type.length - 1).replace('/', '.')
        return when (type) {
            "Z" -> "boolean"
            "B" -> "byte"
            "S" -> "short"
            "C" -> "char"
            "I" -> "int"
            "J" -> "long"
            "F" -> "float"
            "D" -> "double"
            "V" -> "void"
            else -> type
        }
    }
}
