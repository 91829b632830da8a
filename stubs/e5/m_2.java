package e5;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Kotlin's collection helpers (kotlin.collections) under the name the app uses: R1 = joinToString$default
 * (items, separator, prefix, postfix, transform, mask); a null argument takes Kotlin's default.
 */
public final class m_2 {
    private m_2() {
    }

    public static <T> String R1(Iterable<? extends T> items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function1<? super T, ? extends CharSequence> transform, int mask) {
        return CollectionsKt.joinToString(items, separator == null ? ", " : separator, prefix == null ? "" : prefix,
                postfix == null ? "" : postfix, -1, "...", transform);
    }
}
