package app.regex;

import runtime.RuntimeHelpers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Regex implements Serializable {
    public final Pattern nativePattern;

    public Regex(String pattern) {
        // 用于正则表达式匹配
        Pattern compile = Pattern.compile(pattern);
        RuntimeHelpers.checkNotNullExpressionValue("compile(pattern)", compile);
        this.nativePattern = compile;
    }

    /**
     * Splits around every match, with no limit. If nothing matches, the result is a one-element
     * list holding the whole input.
     */
    public final List split(CharSequence input) {
        RuntimeHelpers.checkNotNullParameter("input", input);
        // A limit of 0 means no limit.
        StringUtils.requireNonNegativeLimit(0);
        Matcher matcher = this.nativePattern.matcher(input);
        if (!matcher.find()) {
            return RuntimeHelpers.listOf(input.toString());
        }
        int i = 0;
        ArrayList arrayList = new ArrayList(10);
        do {
            // Adjacent matches produce empty pieces. With pattern "," the input "a,,b" gives ["a",
            // "", "b"].
            arrayList.add(input.subSequence(i, matcher.start()).toString());
            i = matcher.end();
        } while (matcher.find());
        // Text after the last match is always added, even when empty, so "a," gives ["a", ""].
        arrayList.add(input.subSequence(i, input.length()).toString());
        return arrayList;
    }

    @Override
    public final String toString() {
        String pattern = this.nativePattern.toString();
        RuntimeHelpers.checkNotNullExpressionValue("nativePattern.toString()", pattern);
        return pattern;
    }
}
