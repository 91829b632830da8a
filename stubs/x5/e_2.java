package x5;

import java.util.regex.Pattern;

import kotlin.text.Regex;

/** Kotlin's Regex under the name the app uses: h = its java.util.regex Pattern. */
public final class e_2 {
    public final Pattern h;

    public e_2(String pattern) {
        this.h = new Regex(pattern).toPattern();
    }
}
