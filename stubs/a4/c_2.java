package a4;

/** Stand-in for a barcode scanner's raw image: bytes a, width b, height c. */
public final class c_2 {
    public byte[] a;
    public int b;
    public int c;
}
