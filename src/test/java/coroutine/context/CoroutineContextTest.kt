/*
 * Tests the coroutine context chain and the suspend-lambda continuation. The context test builds
 * chains of El elements under three keys and checks lookup, replacement, removal, folding and
 * order-insensitive equality. Sink records every result it is resumed with, so the lambda tests
 * can see what reached the completion.
 */
package coroutine.context

import continuation.COROUTINE_SUSPENDED
import coroutine.intrinsics.Results
import coroutine.intrinsics.SuspendLambdaImpl
import org.junit.Assert.*
import org.junit.Test
import java.io.IOException

class CoroutineContextTest {
    private class Key : CoroutineContextKey<El>
    private data class El(override val key: Key, val v: Int) : CoroutineContextElement {
        override fun toString() = "$v"
    }

    private class Sink : Continuation<Any?> {
        val got = mutableListOf<Any?>()
        override val context = EmptyCoroutineContext
        override fun resumeWith(result: Any?) { got += result }
    }

    private val a = Key()
    private val b = Key()
    private val c = Key()

    @Test
    fun plusKeepsNewestAndChainFollowsItsRules() {
        // El(a, 4) replaces El(a, 1) under key a instead of adding a second element, so the chain
        // holds three.
        val ctx = El(a, 1) + El(b, 2) + El(c, 3) + El(a, 4)
        assertEquals(listOf(El(a, 4), El(b, 2), El(c, 3)), listOf(ctx[a], ctx[b], ctx[c]))
        assertNull(ctx[Key()])
        // Both the string and the fold give 2, 3, 4: the replacing element moves to the end of the
        // chain.
        assertEquals("[2, 3, 4]", ctx.toString())
        assertEquals(listOf(2, 3, 4), ctx.fold(listOf<Int>()) { acc, e -> acc + (e as El).v })
        assertSame(ctx, ctx.minusKey(Key()))
        assertEquals(El(c, 3) + El(a, 4), ctx.minusKey(b))
        assertEquals(El(b, 2), (El(a, 1) + El(b, 2)).minusKey(a))
        assertSame(ctx, ctx + EmptyCoroutineContext)

        val reordered = El(a, 4) + El(c, 3) + El(b, 2)
        // Equality and hashCode ignore insertion order, but a changed value or a missing element
        // breaks equality.
        assertEquals(reordered, ctx)
        assertEquals(reordered.hashCode(), ctx.hashCode())
        assertNotEquals(El(a, 5) + El(c, 3) + El(b, 2), ctx)
        assertNotEquals(El(a, 4) + El(c, 3), ctx)
    }

    @Test
    fun suspendLambdaRunsOnceResumesThenFails() {
        var runs = 0
        val sink = Sink()
        SuspendLambdaImpl("r", sink) { r, _ -> runs++; "$r!" }.resumeWith(Unit)
        assertEquals(listOf(1, "r!"), listOf(runs, sink.got.single()))

        sink.got.clear()
        val suspending = SuspendLambdaImpl(null, sink) { _, _ -> COROUTINE_SUSPENDED }
        suspending.resumeWith(Unit)
        assertTrue(sink.got.isEmpty())
        // Once the lambda has suspended, the first resume reaches the sink as 42. The second
        // resume is recorded in the sink as a failure carrying IllegalStateException and is not
        // thrown.
        suspending.resumeWith(42)
        suspending.resumeWith(43)
        assertEquals(42, sink.got[0])
        assertThrows(IllegalStateException::class.java) { Results.throwOnFailure(sink.got[1]) }
    }

    @Test
    fun failureRethrowsAndTravelsUpTheChain() {
        val sink = Sink()
        var outerRuns = 0
        val outer = SuspendLambdaImpl(null, sink) { _, _ -> outerRuns++ }
        val boom = IOException("boom")
        // The inner lambda gets a failure, so its body never runs and the failure passes to outer.
        // Outer skips its body too and hands the same exception to the sink.
        SuspendLambdaImpl(null, outer) { _, _ -> fail() }.resumeWith(Results.failure(boom))
        assertEquals(0, outerRuns)
        assertSame(boom, assertThrows(IOException::class.java) { Results.throwOnFailure(sink.got.single()) })
    }
}
