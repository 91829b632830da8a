package a2;

/** Kotlin's string concatenation helper (Intrinsics.stringPlus) the dashboard's messages call: prefix followed by the (possibly null) detail. */
public final class d_2 {
    private d_2() {
    }

    public static String h(String prefix, String detail) {
        return kotlin.jvm.internal.Intrinsics.stringPlus(prefix, detail);
    }
}
