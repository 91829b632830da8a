package t4;

import com.google.zxing.Result;

/** Stand-in for a barcode scanner's result: the decoded result a and the preview frame b. */
public final class b_2 {
    public Result a;
    public t b;
}
