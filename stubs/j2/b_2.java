package j2;

/** Stand-in for a barcode-scanner callback (library internal): i is the capture session it reports to. */
public final class b_2 {
    public Object i;
}
