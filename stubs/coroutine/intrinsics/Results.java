// Stand-in for the app's shrunk copy of kotlin.ResultKt (kotlin's Result failure value), which Kotlin
// code outside the standard library can't call: hands on to kotlin-stdlib.
package coroutine.intrinsics;

import kotlin.ResultKt;

public final class Results {
    /** Rethrows the exception when the result is a failure; a plain value passes. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** The failure value carrying the exception, as throwOnFailure reads it. */
    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
