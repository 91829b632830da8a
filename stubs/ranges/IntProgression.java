package ranges;

/** Kotlin's IntProgression (kotlin.ranges) with its last element and step read as fields. */
public class IntProgression {
    public final int last;
    public final int step;

    public IntProgression(int first, int last, int step) {
        this.last = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(first, last, step);
        this.step = step;
    }
}
