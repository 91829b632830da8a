package x5;

import kotlin.text.StringsKt;

/** Kotlin's renamed text helper take(n), handed on to kotlin-stdlib. */
public final class k_2 {
    private k_2() {
    }

    public static String c2(String text, int n) {
        return StringsKt.take(text, n);
    }
}
