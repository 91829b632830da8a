package ranges;

/** Kotlin's IntRange: first..last with step 1. */
public final class IntRange extends IntProgression {
    public IntRange(int first, int last) {
        super(first, last, 1);
    }
}
