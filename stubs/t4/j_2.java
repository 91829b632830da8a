package t4;

import android.app.Activity;

/** Stand-in for a barcode scanner's capture manager: its activity a, save-image flag d; a() closes the activity. */
public final class j_2 {
    public final Activity a;
    public final boolean d;

    public j_2(Activity a, boolean d) {
        this.a = a;
        this.d = d;
    }

    public void a() {
        a.finish();
    }
}
