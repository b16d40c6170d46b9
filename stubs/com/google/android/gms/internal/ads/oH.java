// Stand-in for the app's shrunk copy of kotlin.jvm.internal.Intrinsics (the null checks the Kotlin
// compiler emits): each call hands on to kotlin-stdlib.
package com.google.android.gms.internal.ads;

import kotlin.jvm.internal.Intrinsics;

public final class oH {
    /** Throws a NullPointerException when the value is null. */
    public static void b(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** Throws a NullPointerException naming the parameter when it is null. */
    public static void g(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** Throws kotlin's UninitializedPropertyAccessException for the named property. */
    public static void m(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
