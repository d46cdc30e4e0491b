/*
 * A node of the dex tree whose expanded flag is the only mutable state, flipped in place through
 * ExpandableNode. Its methods and fields are fixed when it is built.
 */
package app.config

/**
 * A class in the dex browser's package tree; when expanded, its fields and methods are listed
 * under it.
 */
class ClassNode(
    @JvmField val name: String,
    val simpleName: String,
    @JvmField var isExpanded: Boolean,
    val isInterface: Boolean,
    val methods: List<DexMethodInfo>,
    val fields: List<FieldInfo>,
) : ExpandableNode {

    override fun getName(): String = name

    override fun setExpanded(expanded: Boolean) {
        isExpanded = expanded
    }

    override fun isExpanded(): Boolean = isExpanded
}
