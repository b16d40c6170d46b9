/*
 * Implements a coroutine context as a linked chain: each node holds its newest element and, on its
 * left, everything added before, ending at a single element. Lookups walk left from the newest
 * element, so the newest match wins, while fold visits elements from oldest to newest. minusKey
 * keeps the nodes older than a removed element and rebuilds only the newer ones.
 */
package coroutine.context

import java.io.Serializable

internal class CombinedContext(
    private val element: CoroutineContextElement,
    private val left: CoroutineContext
) : CoroutineContext, Serializable {

    override operator fun <E : CoroutineContextElement> get(key: CoroutineContextKey<E>): E? {
        var current : CombinedContext = this
        // The loop walks the chain without a stack frame per node and hands off to the last left
        // context once it is no longer combined.
        while (true) {
            val element : E? = current.element.get(key)
            if (element != null) return element
            val left : CoroutineContext = current.left
            if (left is CombinedContext) {
                current = left
                continue
            }
            return left.get(key)
        }
    }

    override operator fun plus(context: CoroutineContext): CoroutineContext = when {
        // Adding an empty context returns this unchanged; otherwise each element of context is
        // folded onto this with ContextOps.PLUS.
        context === EmptyCoroutineContext -> this
        else -> context.fold(this, ContextOps.PLUS);
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContextElement) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: CoroutineContextKey<*>): CoroutineContext {
        val localElement : CoroutineContextElement = element
        // If the newest element matches, dropping it leaves the older chain exactly as it was.
        if (localElement.get(key) != null) return left
        val newLeft : CoroutineContext = left.minusKey(key)
        return when {
            newLeft === left -> this
            // Only this element is left, so no wrapper node is needed.
            newLeft === EmptyCoroutineContext -> localElement
            else -> CombinedContext(localElement, newLeft) // create combined context
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true;
        }
        // Equal sizes plus every element of this found in other means both hold the same elements,
        // whatever their order.
        if (other !is CombinedContext || other.size() != this.size()) return false
        // See if all elements of this context are in other context
        var cur : CombinedContext = this;
        while (true) {
            if (other.get(cur.element.key) != cur.element) return false
            val nLeft : CombinedContext = cur.left as? CombinedContext ?: break
            cur = nLeft
        }
        // Compare the last left element
        val last : CoroutineContextElement = cur.left as CoroutineContextElement
        return other.get(last.key) == last
    }

    private fun size(): Int { // number of elements in this combined context chain
        // For A then B then C the chain is CombinedContext(C, CombinedContext(B, A)): count starts
        // at 2 and one more inner node makes 3.
        var count: Int = 2; // this element plus the innermost left element
        var cmp1 : CombinedContext? = this
        while (true) {
            cmp1 = (cmp1!!.left as? CombinedContext) ?: return count;
            count++
        }
    }

    /**
     * Summing the element hashes gives the same value for any order, matching equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode();

    override fun toString(): String = "[" + fold("") { acc, element ->
        if (acc.isEmpty()) element.toString().toString() else "$acc, $element"
    } + "]"

}
