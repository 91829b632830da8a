package t4;

/** Stand-in for a barcode scanner's preview frame: image data a, image format b, rotation c. */
public final class t {
    public final a4.c_2 a;
    public final int b;
    public final int c;

    public t(a4.c_2 a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
