package t4;

/** Stand-in for a barcode scanner's preview frame: image data a, image format b, rotation c. */
public final class t {
    public a4.c_2 a;
    public int b;
    public int c;
}
