package coroutine.context

/**
 * A set of elements, at most one per key. An element is itself a context holding just itself.
 */
interface CoroutineContext {
    /** The element under the key, or null. */
    operator fun <E : CoroutineContextElement> get(key: CoroutineContextKey<E>): E?

    /** Folds the elements from the oldest to the newest. */
    fun <R> fold(initial: R, operation: (R, CoroutineContextElement) -> R): R

    /** This context with the other's elements added; an element of the other replaces one under the same key. */
    operator fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this else context.fold(this, ContextOps.PLUS)

    /** This context without the element under the key. */
    fun minusKey(key: CoroutineContextKey<*>): CoroutineContext
}
