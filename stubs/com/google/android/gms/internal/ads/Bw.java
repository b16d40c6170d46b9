// Stand-in for the app's shrunk copy of kotlin.ResultKt (kotlin's Result failure value): hands on
// to kotlin-stdlib.
package com.google.android.gms.internal.ads;

import kotlin.ResultKt;

public final class Bw {
    /** Rethrows the exception when the result is a failure; a plain value passes. */
    public static void V(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** The failure value carrying the exception, as V reads it (Kotlin code can't make it itself). */
    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
