package androidx.fragment.app;

/** Stand-in for the fragment library's special-effects operation (internal); only its text is read. */
public final class m1_2 {
}
