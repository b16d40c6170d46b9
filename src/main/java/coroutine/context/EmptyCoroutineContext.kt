/*
 * Identity for context operations: every lookup misses, fold returns its initial value and
 * minusKey returns the same object.
 */
package coroutine.context

/** The context without elements. */
object EmptyCoroutineContext : CoroutineContext {
    override fun <E : CoroutineContextElement> get(key: CoroutineContextKey<E>): E? = null

    override fun <R> fold(initial: R, operation: (R, CoroutineContextElement) -> R): R = initial

    override fun minusKey(key: CoroutineContextKey<*>): CoroutineContext = this
}
