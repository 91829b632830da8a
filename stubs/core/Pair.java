package core;

/** Kotlin's Pair under the name the app uses, with its two components read as fields. */
public final class Pair {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
