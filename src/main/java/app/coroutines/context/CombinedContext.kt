/*
 * Holds coroutine context elements as an immutable, left-nested chain: each node pairs an older
 * context on the left with one newer element. Lookup and size walk leftwards from the newest
 * element. Fold visits elements oldest first. Removal rebuilds only the part of the chain that
 * changes. Equality ignores element order.
 */
package app.coroutines.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
    @JvmField val left: CoroutineContext,
    @JvmField val element: CoroutineContext.Element
) : CoroutineContext, Serializable {
    /**
     * The newest element is checked first, so the first match walking leftwards wins. The
     * innermost left, which is not a CombinedContext, answers the final lookup.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    /**
     * The left side is folded before this element is applied, so elements are seen oldest first;
     * toString depends on this for its order.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    /**
     * If this node holds the key, the left is returned. An unchanged left keeps this node, and a
     * left that becomes empty collapses to the lone element.
     */
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    /**
     * Starts at 2 for the innermost pair; for example, CombinedContext(CombinedContext(a, b), c)
     * gives 3.
     */
    private fun size(): Int {
        var count = 2
        var cur = this
        while (true) {
            val next = cur.left
            if (next !is CombinedContext) return count
            cur = next
            count++
        }
    }

    private fun contains(element: CoroutineContext.Element): Boolean = get(element.key) == element

    /**
     * Equal sizes, with every element of this found by key in other, make the result independent
     * of element order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false
        if (other.size() != size()) return false
        var cur = this
        while (true) {
            if (!other.contains(cur.element)) return false
            val next = cur.left
            if (next !is CombinedContext) return other.contains(next as CoroutineContext.Element)
            cur = next
        }
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("") { acc, e -> if (acc.isEmpty()) e.toString() else "$acc, $e" } + "]"
}
