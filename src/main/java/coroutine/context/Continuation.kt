package coroutine.context

/** Where a suspended computation goes on with a value of type T. */
interface Continuation<in T> {
    val context: CoroutineContext

    /** Goes on with the result: a value, or a failure made by Results.failure (Results.throwOnFailure rethrows it). */
    fun resumeWith(result: Any?)
}
