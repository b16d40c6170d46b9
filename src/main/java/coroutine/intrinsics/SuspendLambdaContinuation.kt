/*
 * Runs a suspending block with a receiver as a two-step state machine: the first resume calls the
 * block with this continuation, and a second resume, which comes only if the block suspended,
 * returns the value it was resumed with. Any further resume fails.
 */
package coroutine.intrinsics

import continuation.ContinuationImpl
import coroutine.context.Continuation
import coroutine.context.CoroutineContext

internal class SuspendLambdaContinuation(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    private val block: (Any?, Continuation<Any?>) -> Any?,
    private val receiver: Any?
) : ContinuationImpl(completion, context){
    private var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                label = 1
                Results.throwOnFailure(result) // Rethrow exception if trying to start with exception
                return block(receiver, this)
            }
            1 -> {
                label = 2
                Results.throwOnFailure(result)
                return result // this is the result if the block had suspended
            }
            else -> error("This coroutine had already completed")
        }
    }
}
