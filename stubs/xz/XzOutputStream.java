package xz;

import java.io.IOException;
import java.io.OutputStream;

/** XZ for Java's XZOutputStream (org.tukaani.xz) under the name the app uses. */
public class XzOutputStream extends org.tukaani.xz.XZOutputStream {
    public XzOutputStream(OutputStream out, XzOptions options) throws IOException {
        super(out, options);
    }
}
