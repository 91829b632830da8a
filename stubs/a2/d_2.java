package a2;

/** The string concatenation helper the dashboard's messages call: prefix followed by the (possibly null) detail. */
public final class d_2 {
    private d_2() {
    }

    public static String h(String prefix, String detail) {
        return prefix + detail;
    }
}
