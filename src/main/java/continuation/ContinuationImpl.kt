package continuation

import coroutine.context.Continuation
import coroutine.context.CoroutineContext

/** A BaseContinuationImpl with its own context instead of the completion's. */
abstract class ContinuationImpl(
    completion: Continuation<Any?>,
    override val context: CoroutineContext
) : BaseContinuationImpl(completion)
