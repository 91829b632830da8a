package androidx.fragment.app;

/** Stand-in for the fragment library's transition info (internal): b() reports its special effect complete. */
public final class i_2 {
    public Runnable onComplete;

    public void b() {
        onComplete.run();
    }
}
