package u3;

import java.util.Map;

/** Stand-in for a barcode decoder's Result: text a, raw bytes b, format d, metadata e. */
public final class l_2 {
    public final String a;
    public final byte[] b;
    public final Object d;
    public final Map<m_2, Object> e;

    public l_2(String a, byte[] b, Object d, Map<m_2, Object> e) {
        this.a = a;
        this.b = b;
        this.d = d;
        this.e = e;
    }
}
