package t4;

/** Stand-in for a barcode scanner's result: the decoded result a and the preview frame b. */
public final class b_2 {
    public final u3.l_2 a;
    public final t b;

    public b_2(u3.l_2 a, t b) {
        this.a = a;
        this.b = b;
    }
}
