package app.regex;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.ranges.IntRange;

/**
 * Stand-in for the iterator of Kotlin's DelimitedRangesSequence (a library internal that no app class
 * starts): the ranges of input between the (index, length) matches that nextMatch finds, at most limit of them
 * where limit is positive, the last one running to the end of input. An empty match ends a range where it is
 * found, and the search for the next match goes on one character later.
 */
public final class MatchIterator implements Iterator<IntRange> {
    private final MatchSequence sequence;
    private int rangeStart;
    /** Where the next match is looked for; -1 once the last range has been given. */
    private int searchFrom;
    private int counter;

    public MatchIterator(MatchSequence sequence) {
        this.sequence = sequence;
        this.rangeStart = Math.max(0, Math.min(sequence.startIndex, sequence.input.length()));
        this.searchFrom = rangeStart;
    }

    @Override
    public boolean hasNext() {
        return searchFrom >= 0;
    }

    @Override
    public IntRange next() {
        if (searchFrom < 0) {
            throw new NoSuchElementException();
        }
        int length = sequence.input.length();
        Pair match = (sequence.limit > 0 && ++counter >= sequence.limit) || searchFrom > length
                ? null : (Pair) sequence.nextMatch.invoke(sequence.input, searchFrom);
        if (match == null) {
            searchFrom = -1;
            return new IntRange(rangeStart, length - 1);
        }
        int index = (Integer) match.getFirst();
        int matchLength = (Integer) match.getSecond();
        IntRange range = new IntRange(rangeStart, index - 1);
        rangeStart = index + matchLength;
        searchFrom = rangeStart + (matchLength == 0 ? 1 : 0);
        return range;
    }
}
