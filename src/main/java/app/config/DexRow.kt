/*
 * Flattens the dex tree into one list of five row kinds. The sealed interface limits the kinds to
 * those in this file, so a when over a DexRow needs no else branch. Package and class rows carry
 * the node a tap opens. Field and method rows carry the class name with the member, so a pick
 * hands both back. isExpanded is a copied value, so a toggled node shows as changed only once its
 * rows are built again.
 */
package app.config

/** A row of the dex browser's list; [id] tells rows apart, [depth] indents them. */
sealed interface DexRow {
    val id: String
    val depth: Int
}

/** A package; a tap opens or closes its [folder]. */
data class PackageItem(
    override val id: String,
    override val depth: Int,
    val name: String,
    val packagePath: String,
    val isExpanded: Boolean,
    val folder: TreeFolder,
) : DexRow

/** A class; a tap opens or closes [clazz], which lists its fields and methods. */
data class ClassItem(
    override val id: String,
    override val depth: Int,
    val name: String,
    val isExpanded: Boolean,
    val fieldCount: Int,
    val methodCount: Int,
    val isInterface: Boolean,
    val clazz: ClassNode,
) : DexRow

/** The header above a class's fields or methods. */
data class SectionRow(override val id: String, override val depth: Int, val title: String) : DexRow

/** A field of the class [className]; a tap picks it. */
data class FieldRow(override val id: String, override val depth: Int, val className: String, val field: FieldInfo) : DexRow

/** A method of the class [className]; a tap picks it. */
data class MethodRow(override val id: String, override val depth: Int, val className: String, val method: DexMethodInfo) : DexRow
