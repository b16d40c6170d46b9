package coroutine.context

internal object ContextOps {
    /**
     * The fold step of plus: drops the element's key from the context built so far, then chains the
     * element outermost, as the newest.
     */
    val PLUS: (CoroutineContext, CoroutineContextElement) -> CoroutineContext = { acc, element ->
        val left = acc.minusKey(element.key)
        if (left === EmptyCoroutineContext) element else CombinedContext(element, left)
    }
}
