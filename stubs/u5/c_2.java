package u5;

import kotlin.ranges.IntRange;

/** Kotlin's IntRange under the name the app uses, holding the real IntRange. */
public final class c_2 {
    public final IntRange h;

    public c_2(int start, int endInclusive) {
        this.h = new IntRange(start, endInclusive);
    }

    public b_2 iterator() {
        return new b_2(h.iterator());
    }
}
