package d;

import android.graphics.Typeface;
import android.widget.TextView;

/** Stand-in for AppCompat's text helper (a library internal): r applies a loaded font to its TextView. */
public final class b_2 {
    public TextView view;

    public void r(Typeface typeface) {
        view.setTypeface(typeface);
    }
}
