package r1;

/** Stand-in for the fragment library's FragmentStrictMode: a is its default policy. */
public final class c_2 {
    public static final b_2 a = new b_2();

    private c_2() {
    }
}
