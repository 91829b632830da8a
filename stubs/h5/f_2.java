package h5;

import kotlin.ExceptionsKt;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

/** The app's calls under Kotlin's renamed runtime helpers, handed on to kotlin-stdlib. */
public final class f_2 {
    private f_2() {
    }

    /** checkNotNullParameter, with the name first. */
    public static void s(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** checkNotNullExpressionValue, with the expression first. */
    public static void r(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNull. */
    public static void p(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void f1(String property) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }

    /** Rethrows a Result.Failure handed into a coroutine step. */
    public static void e1(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static String U0(Throwable error) {
        return ExceptionsKt.stackTraceToString(error);
    }

    /** IntRange.random(random). */
    public static int u0(s5.d_2 random, u5.c_2 range) {
        return kotlin.ranges.RangesKt.random(range.h, random);
    }

    /** checkRadix. */
    public static int u(int radix) {
        return kotlin.text.CharsKt.checkRadix(radix);
    }
}
