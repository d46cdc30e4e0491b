package app.dialog.handlers

/**
 * Mutable checked flag takes part in equals and hashCode, so toggling it while the item sits in a
 * hash set or map key loses it.
 */
class ExtensionItem(
    @JvmField
    var checked: Boolean,
    @JvmField
    val title: String,
    @JvmField
    val tag: String,
    @JvmField
    val desc: String,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtensionItem) return false

        return title == other.title &&
                checked == other.checked &&
                tag == other.tag &&
                desc == other.desc
    }

    /**
     * Combines fields in the order title, checked, tag, desc; equal items always hash alike
     * because equals compares the same four fields.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + checked.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + desc.hashCode()
        return 31 * result
    }

    override fun toString(): String {
        return "ExtensionItem(title=$title, checked=$checked, tag=$tag, desc=$desc, other=)"
    }

}
