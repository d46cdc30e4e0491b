package app.data.types

import app.collections.ListConverter
import com.bumptech.glide.u6e5u6e1u6ecu6e5

/**
 * 由 keys 集合与可选的 glideKey 组成的值对象，按内容比较。
 */
class CacheKey(
    keys: Set<*>, glideKey: u6e5u6e1u6ecu6e5?,
) {

    @JvmField
    val keys = keys
    @JvmField
    val glideKey = glideKey

    /**
     * Both sets are compared by content, so two keys built from equal sets with equal glideKey are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is CacheKey && other.keys == keys && other.glideKey == glideKey
    }

    override fun hashCode(): Int {
        // The constant offset and multiplier mix both fields; an empty keys set with a null
        // glideKey still hashes to a fixed non-zero value.
        var result = keys.hashCode() + 1517
        result = 41 * result + (glideKey?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * Shared instance for a key with no entries and no glideKey.
         */
        @JvmField
        val EMPTY = CacheKey(ListConverter.toSet(ArrayList<Any>()), null)
    }
}
