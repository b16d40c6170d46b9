package continuation

import coroutine.context.Continuation
import coroutine.context.CoroutineContext
import coroutine.intrinsics.Results

/** Returned by invokeSuspend when the computation suspends: resumeWith stops there. */
object COROUTINE_SUSPENDED

/** A step of a suspend computation; its result goes on to the completion. */
abstract class BaseContinuationImpl(private val completion: Continuation<Any?>) : Continuation<Any?> {
    override val context: CoroutineContext get() = completion.context

    /**
     * Runs invokeSuspend and hands each result up the completion chain, in a loop, until a
     * completion that is not a BaseContinuationImpl takes it. A thrown exception goes on as a failure.
     */
    final override fun resumeWith(result: Any?) {
        var current = this
        var param = result
        while (true) {
            val outcome = try {
                current.invokeSuspend(param).also { if (it === COROUTINE_SUSPENDED) return }
            } catch (e: Throwable) {
                Results.failure(e)
            }
            val completion = current.completion
            if (completion !is BaseContinuationImpl) return completion.resumeWith(outcome)
            current = completion
            param = outcome
        }
    }

    protected abstract fun invokeSuspend(result: Any?): Any?
}
