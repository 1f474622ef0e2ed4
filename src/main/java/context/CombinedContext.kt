package context

import java.io.Serializable

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A concatenation of two [CoroutineContext]s: an [element] appended to a [left] context.
 */
internal class CombinedContext(
    private val element: Element,
    private val left: CoroutineContext
) : CoroutineContext, Serializable {

    /**
     * Serializes as a flat c_2 of all elements; the check guards that fold visited exactly size() of
     * them.
     */
    private fun writeReplace(): Any {
        val n = size()
        val elements = arrayOfNulls<CoroutineContext>(n)
        var index = 0
        fold(Unit) { _, element -> elements[index++] = element }
        check(index == n) { "Check failed." }

        // The flat form holds the same elements in fold order.
        return c_2(elements)
    }

    override fun minusKey(key: Key<*>): CoroutineContext {
        // If this node's element matches the key, dropping it leaves just left.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Key absent everywhere: reuse this instance instead of allocating.
            newLeft === left -> this
            // Only element remains, so it is returned bare instead of wrapped.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    /**
     * Left is folded first, then element, so elements are visited in the order they were added.
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    /** Number of elements in this chain of contexts. */
    fun size(): Int {
        var cur = this
        // Counts this element plus the final non-CombinedContext left, so CombinedContext(a, CombinedContext(b, c)) gives 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // With equal sizes, finding each element here in other is enough.
        if (other !is CombinedContext || other.size() != size()) return false
        // Structural equality of two combined contexts is defined as equality of all of their elements
        var cur = this
        while (true) {
            // other is searched by key, so the order of elements in other does not matter.
            if (other.get(cur.element.key) != cur.element) return false
            val next = cur.left
            when {
                next !is CombinedContext -> {
                    // The chain's last left must be an Element; the cast fails otherwise.
                    next as Element
                    return other.get(next.key) == next
                }
                else -> cur = next
            }
        }
    }

    override fun hashCode(): Int {
        // Sums all element hashes, so equal contexts nested in another order hash alike.
        return left.hashCode() + element.hashCode()
    }

    override fun toString(): String {
        // For elements a and b this gives "[a, b]".
        return "[" + fold("") { acc, element ->
            if (acc.isEmpty()) "$element" else "$acc, $element"
        } + "]"
    }

    override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            cur.element.get(key)?.let { return it }
            val next = cur.left
            when {
                // The chain ends in a plain element, which is searched directly.
                next !is CombinedContext -> return next.get(key)
                else -> cur = next
            }
        }
    }
}
