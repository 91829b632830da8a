package t4;

import android.app.Activity;

/** Stand-in for a barcode scanner's capture manager: its activity a, save-image flag d; a() closes the activity. */
public final class j_2 {
    public Activity a;
    public boolean d;

    public void a() {
        a.finish();
    }
}
