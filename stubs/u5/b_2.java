package u5;

import kotlin.collections.IntIterator;

/** Kotlin's IntProgressionIterator under the name the app uses: j = hasNext, a = nextInt. */
public final class b_2 {
    private final IntIterator iterator;
    public boolean j;

    public b_2(IntIterator iterator) {
        this.iterator = iterator;
        this.j = iterator.hasNext();
    }

    public int a() {
        int value = iterator.nextInt();
        j = iterator.hasNext();
        return value;
    }
}
