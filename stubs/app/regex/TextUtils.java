package app.regex;

import kotlin.text.StringsKt;

/** Kotlin's String.take under the name the app calls it by. */
public final class TextUtils {
    private TextUtils() {
    }

    /** The first n characters of text (all of it when shorter). */
    public static String truncate(String text, int n) {
        return StringsKt.take(text, n);
    }
}
