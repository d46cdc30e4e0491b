package app.config

/**
 * A class as read from a dex file: its dotted name, whether it is an interface, and its methods
 * and fields.
 */
data class DexClassInfo(
    val name: String,
    val isInterface: Boolean,
    val methods: List<DexMethodInfo>,
    val fields: List<FieldInfo>,
)
