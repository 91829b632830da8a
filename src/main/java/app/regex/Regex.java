/*
 * Wraps a compiled java.util.regex Pattern and splits text at each of its matches, keeping every
 * piece between matches, including empty ones.
 */
package app.regex;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.text.StringsKt;

public final class Regex implements Serializable {
    public final Pattern nativePattern;

    /**
     * An invalid pattern makes Pattern.compile throw PatternSyntaxException here.
     */
    public Regex(String pattern) {
        // 用于正则表达式匹配
        Pattern compile = Pattern.compile(pattern);
        Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
        this.nativePattern = compile;
    }

    public final List split(CharSequence input) {
        Intrinsics.checkNotNullParameter(input, "input");
        StringsKt.requireNonNegativeLimit(0);
        Matcher matcher = this.nativePattern.matcher(input);
        // With no match, the whole input comes back as a one-element list.
        if (!matcher.find()) {
            return CollectionsKt.listOf(input.toString());
        }
        int i = 0;
        ArrayList arrayList = new ArrayList(10);
        do {
            // Each piece runs from the previous match end to this match start; for pattern "," on
            // "a,,b" this adds "a" and then "", and the final piece added after the loop is "b".
            arrayList.add(input.subSequence(i, matcher.start()).toString());
            i = matcher.end();
        } while (matcher.find());
        arrayList.add(input.subSequence(i, input.length()).toString());
        return arrayList;
    }

    @Override
    public final String toString() {
        // Returns the source pattern text.
        String pattern = this.nativePattern.toString();
        Intrinsics.checkNotNullExpressionValue(pattern, "nativePattern.toString()");
        return pattern;
    }
}
