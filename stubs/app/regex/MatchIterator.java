package app.regex;

import java.util.Iterator;
import java.util.NoSuchElementException;

import core.Pair;
import ranges.IntRange;

/**
 * Stand-in for the iterator of Kotlin's DelimitedRangesSequence (a library internal that no app class
 * starts): the ranges of input between the (index, length) matches that nextMatch finds, at most limit of them.
 */
public final class MatchIterator implements Iterator<IntRange> {
    private final MatchSequence sequence;
    private int start;
    private int counter;
    private IntRange next;
    private boolean done;

    public MatchIterator(MatchSequence sequence) {
        this.sequence = sequence;
        this.start = Math.max(0, Math.min(sequence.startIndex, sequence.input.length()));
        advance();
    }

    private void advance() {
        int length = sequence.input.length();
        if (start > length || done) {
            next = null;
            return;
        }
        Pair match = ++counter < sequence.limit || sequence.limit <= 0
                ? (Pair) sequence.nextMatch.invoke(sequence.input, start) : null;
        if (match == null) {
            next = new IntRange(start, length - 1);
            done = true;
            return;
        }
        int index = (Integer) match.first;
        int matchLength = (Integer) match.second;
        next = new IntRange(start, index - 1);
        start = index + matchLength + (matchLength == 0 ? 1 : 0);
    }

    @Override
    public boolean hasNext() {
        return next != null;
    }

    @Override
    public IntRange next() {
        if (next == null) {
            throw new NoSuchElementException();
        }
        IntRange result = next;
        advance();
        return result;
    }
}
