package d5;

/**
 * kotlin.Unit under its renamed name: the value a dashboard step returns when it has no result. Java cannot
 * name kotlin.Unit under another name, so this is its own one value; the steps' callers ignore it.
 */
public final class j_2 {
    public static final j_2 a = new j_2();

    private j_2() {
    }
}
