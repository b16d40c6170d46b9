package coroutine.intrinsics

import continuation.BaseContinuationImpl
import coroutine.context.Continuation

internal class SuspendLambdaImpl(
    private val receiver: Any?,
    completion: Continuation<Any?>,
    private val block: (Any?, Continuation<Any?>) -> Any?
) : BaseContinuationImpl(completion){
    /**
     * 0 means not started, 1 means the block has run and may have suspended, 2 means completed.
     * Any further call raises an error.
     */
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
