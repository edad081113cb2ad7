/*
 * Immutable coroutine context kept as a left-leaning chain: each node holds one element plus the
 * context to its left, and the chain is expected to end in a single plain element, which
 * containsAll casts to Element. Lookups walk leftward from the newest element. fold visits the
 * leftmost element first. minusKey rebuilds only the nodes above the removed key and reuses the
 * untouched tail. Equality compares element counts and then checks that one chain holds every
 * element of the other, so element order does not matter.
 */
package welderex.hub

import java.io.Serializable
import kotlin.SinceKotlin
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@SinceKotlin(version = "1.3")
class CombinedCoroutineContext(
    private val left: CoroutineContext,
    private val element: CoroutineContext.Element
) : CoroutineContext, Serializable {

    private fun contains(element: CoroutineContext.Element): Boolean =
        get(element.key) == element

    private fun containsAll(context: CombinedCoroutineContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedCoroutineContext) cur = next
            else return contains(next as CoroutineContext.Element)
        }
    }

    private fun size(): Int {
        var cur = this
        // Starts at 2 because the innermost node holds its own element plus a plain left element;
        // e.g. two chained nodes give 2, then 3 on the step into the inner node, then return 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedCoroutineContext ?: return size
            size++
        }
    }

    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedCoroutineContext && other.size() == size() && other.containsAll(this)

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedCoroutineContext) cur = next else return next[key]
        }
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // When this node's element matches the key, removing it just leaves the left side.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            // Collapses to the bare element so that no node wraps an empty context.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedCoroutineContext(newLeft, element)
        }
    }

    override fun toString(): String = "[" + fold("") { acc, element ->
        if (acc.isEmpty()) element.toString() else "$acc, $element"
    } + "]"
}
