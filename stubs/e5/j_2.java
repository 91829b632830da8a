package e5;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

/** Kotlin's array helpers (kotlin.collections) under the name the app uses: C1 = ByteArray.joinToString(separator, transform). */
public final class j_2 {
    private j_2() {
    }

    public static String C1(byte[] bytes, CharSequence separator, Function1<? super Byte, ? extends CharSequence> transform) {
        return ArraysKt.joinToString(bytes, separator, "", "", -1, "...", transform);
    }
}
