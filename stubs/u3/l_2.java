package u3;

import java.util.Map;

/** Stand-in for a barcode decoder's Result: text a, raw bytes b, format d, metadata e. */
public final class l_2 {
    public String a;
    public byte[] b;
    public Object d;
    public Map<m_2, Object> e;
}
