package app.translate;

import kotlin.jvm.functions.Function1;

/** The byte formatters the encode screen joins bytes with: each byte as two hex digits. */
public final class ByteFormatters {
    /** For the joined hex string. */
    public static final Function1<Byte, CharSequence> COMPACT = b -> String.format("%02x", b);
    /** For the space-separated hex string. */
    public static final Function1<Byte, CharSequence> SPACED = b -> String.format("%02x", b);

    private ByteFormatters() {
    }
}
