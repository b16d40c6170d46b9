package coroutine.context

/** The key of a context element of type E. */
interface CoroutineContextKey<E : CoroutineContextElement>
