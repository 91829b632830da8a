package s5;

/** Kotlin's Random.Default under the name the app uses (h is the instance), drawing from the real Random.Default. */
public final class e_2 extends d_2 {
    public static final e_2 h = new e_2();

    private e_2() {
    }

    @Override
    public int nextBits(int bitCount) {
        return kotlin.random.Random.Default.nextBits(bitCount);
    }
}
