/*
 * Bundles an input, a start index, a limit and a next-match function as a lazy Kotlin Sequence;
 * the iteration itself is done by the MatchIterator built over this object.
 */
package app.regex;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import kotlin.sequences.Sequence;

public final class MatchSequence implements Sequence<Object> {
    public final CharSequence input;
    public final int startIndex;
    public final int limit;
    public final Function2 nextMatch;

    public MatchSequence(CharSequence input, int startIndex, int limit, FindAnyOfFunction nextMatch) {
        Intrinsics.checkNotNullParameter(input, "input");
        this.input = input;
        this.startIndex = startIndex;
        this.limit = limit;
        this.nextMatch = nextMatch;
    }

    @Override
    public final Iterator iterator() {
        // Each call builds a fresh iterator over the same stored state.
        return new MatchIterator(this);
    }
}
