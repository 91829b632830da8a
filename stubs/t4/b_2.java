package t4;

/** Stand-in for a barcode scanner's result: the decoded result a and the preview frame b. */
public final class b_2 {
    public u3.l_2 a;
    public t b;
}
