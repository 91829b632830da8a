package a4;

/** Stand-in for a barcode scanner's raw image: bytes a, width b, height c. */
public final class c_2 {
    public final byte[] a;
    public final int b;
    public final int c;

    public c_2(byte[] a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
