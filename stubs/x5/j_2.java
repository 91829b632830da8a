package x5;

import kotlin.text.StringsKt;

/** The app's calls under Kotlin's renamed text helpers (kotlin.text), handed on to kotlin-stdlib. */
public final class j_2 {
    private j_2() {
    }

    /** substringBefore(char), the whole string when the char is absent. */
    public static String Z1(String text, char delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    /** substringAfter(String), the whole string when the delimiter is absent. */
    public static String W1(String text, String delimiter) {
        return StringsKt.substringAfter(text, delimiter, text);
    }

    public static boolean U1(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean I1(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static String Q1(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
