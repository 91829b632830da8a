package xz;

/** XZ for Java's LZMA2Options (org.tukaani.xz; the default preset) under the name the app uses. */
public class XzOptions extends org.tukaani.xz.LZMA2Options {
}
