/*
 * An element acts as a one-entry context: lookup, fold and removal each compare only its own key.
 */
package coroutine.context

/** One element of a context, under its key. */
interface CoroutineContextElement : CoroutineContext {
    val key: CoroutineContextKey<*>

    @Suppress("UNCHECKED_CAST")
    override operator fun <E : CoroutineContextElement> get(key: CoroutineContextKey<E>): E? =
        if (this.key == key) this as E else null

    override fun <R> fold(initial: R, operation: (R, CoroutineContextElement) -> R): R = operation(initial, this)

    /**
     * Removing its own key gives the empty context, which plus relies on to drop a replaced
     * element.
     */
    override fun minusKey(key: CoroutineContextKey<*>): CoroutineContext =
        if (this.key == key) EmptyCoroutineContext else this
}
