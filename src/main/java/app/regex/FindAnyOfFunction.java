/*
 * Locates the earliest delimiter at or after a start index in a character sequence and reports it
 * as a Pair of match index and match length, or null when nothing matches. The constructor fixes
 * the mode. In findAnyOf, kind 0 treats delimiters as a char array and any other kind treats it as
 * a list of strings. invoke adapts the two-argument function shape: for kinds 0 and 1 it passes a
 * CharSequence and a boxed start index to findAnyOf. Other kinds skip the search and call obj as a
 * FunctionN on the obj2 array.
 */
package app.regex;

import kotlin.Pair;

import kotlin.jvm.functions.FunctionN;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.text.StringsKt;

/**
 * kind 0 searches for any char of a char[] and kind 1 for any string of a List. Other kinds call
 * obj as a FunctionN with obj2 as its arguments.
 */
public final class FindAnyOfFunction extends Lambda<Object> implements Function2<Object, Object, Object> {
    /**
     * Both search kinds unbox obj2 with Number.intValue, so any boxed numeric start index is
     * accepted; an argument of the wrong type fails with ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                CharSequence charSequence = (CharSequence) obj;
                return findAnyOf(((Number) obj2).intValue(), charSequence);
            case 1:
                CharSequence charSequence2 = (CharSequence) obj;
                return findAnyOf(((Number) obj2).intValue(), charSequence2);
            default:
                return ((FunctionN) obj).invoke((Object[]) obj2);
        }
    }

    /**
     * Arity 2 is passed to Lambda to match Function2. delimiters must be a char[] when kind is 0
     * and a List of String otherwise, or the casts in findAnyOf fail.
     */
    public FindAnyOfFunction(int kind, Object delimiters, boolean ignoreCase) {
        super(2);
        this.kind = kind;
        this.delimiters = delimiters;
        this.ignoreCase = ignoreCase;
    }

    /**
     * For chars the match length is always 1. For strings the matched string is found first, then
     * replaced by its length at the end.
     */
    public final Pair findAnyOf(int startIndex, CharSequence input) {
        int kind = this.kind;
        Object delimiters = this.delimiters;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(input, "$this$$receiver");
                int first = StringsKt.indexOfAny(input, (char[]) delimiters, startIndex, this.ignoreCase);
                // A negative result from indexOfAny means no char matched.
                if (first >= 0) {
                    return new Pair(first, 1);
                }
                return null;
            default:
                Intrinsics.checkNotNullParameter(input, "$this$$receiver");
                List list = (List) delimiters;
                boolean ignoreCase = this.ignoreCase;
                Pair pair = null;
                // A single case-sensitive delimiter takes a direct indexOf search; for example
                // input "x--y" with ["--"] from 0 gives index 1, which is later turned into
                // Pair(1, 2).
                if (!ignoreCase && list.size() == 1) {
                    int size = list.size();
                    if (size == 0) {
                        throw new NoSuchElementException("List is empty.");
                    }
                    if (size != 1) {
                        throw new IllegalArgumentException("List has more than one element.");
                    }
                    String str = (String) list.get(0);
                    int first2 = StringsKt.indexOf(input, str, startIndex, false);
                    if (first2 >= 0) {
                        pair = new Pair(Integer.valueOf(first2), str);
                    }
                } else {
                    // A negative start is clamped to 0 before the scan.
                    if (startIndex < 0) {
                        startIndex = 0;
                    }
                    // IntRange is inclusive and steps by 1, so positions run from the start up to
                    // input.length() itself, where only an empty delimiter can match. A start past
                    // the length gives an empty range, and the result is null.
                    IntProgression progression = new IntRange(startIndex, input.length());
                    boolean isString = input instanceof String;
                    int step = progression.getStep();
                    int last = progression.getLast();
                    // Both branches hold the same scan; a String input uses the String overload of
                    // regionMatches, and any other CharSequence uses the generic one.
                    if (isString) {
                        if ((step > 0 && startIndex <= last) || (step < 0 && last <= startIndex)) {
                            while (true) {
                                // Delimiters are tried in list order at each position, and the
                                // first that matches wins even if a longer one also matches there;
                                // for "a,b;c" with [";", ","] from 0, position 0 fails and
                                // position 1 matches ",", giving Pair(1, ",").
                                Iterator it = list.iterator();
                                String matched = null;
                                while (it.hasNext()) {
                                    String str2 = (String) it.next();
                                    String str3 = (String) input;
                                    // regionMatches returns false when the delimiter would run
                                    // past the end of the input, so no bounds check is needed
                                    // here.
                                    if (StringsKt.regionMatches(str2, 0, str3, startIndex, str2.length(), ignoreCase)) {
                                        matched = str2;
                                        break;
                                    }
                                }
                                if (matched != null) {
                                    pair = new Pair(Integer.valueOf(startIndex), matched);
                                    break;
                                }
                                // Stop after testing the last position so the index never steps
                                // past the range.
                                if (startIndex == last) {
                                    break;
                                }
                                startIndex += step;
                            }
                        }
                    } else {
                        if ((step > 0 && startIndex <= last) || (step < 0 && last <= startIndex)) {
                            while (true) {
                                Iterator it2 = list.iterator();
                                String matched = null;
                                while (it2.hasNext()) {
                                    String str4 = (String) it2.next();
                                    if (StringsKt.regionMatches(str4, 0, input, startIndex, str4.length(), ignoreCase)) {
                                        matched = str4;
                                        break;
                                    }
                                }
                                if (matched != null) {
                                    pair = new Pair(Integer.valueOf(startIndex), matched);
                                    break;
                                }
                                if (startIndex == last) {
                                    break;
                                }
                                startIndex += step;
                            }
                        }
                    }
                }
                // 把匹配到的字符串换成其长度
                if (pair != null) {
                    return new Pair(pair.getFirst(), Integer.valueOf(((String) pair.getSecond()).length()));
                }
                return null;
        }
    }

    /**
     * Selects the delimiter type in findAnyOf: 0 means chars, and any other value means strings.
     */
    public final int kind;
    /**
     * Either a char[] or a List of String, depending on kind.
     */
    public final Object delimiters;
    /**
     * Applied to both the char and the string comparisons.
     */
    public final boolean ignoreCase;
}
