package h3;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** Material's Snackbar under the name the app uses: f = make(view, text, LENGTH_SHORT), g = show. */
public final class n_2 {
    private final Snackbar snackbar;

    private n_2(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static n_2 f(View view, CharSequence text) {
        return new n_2(Snackbar.make(view, text, Snackbar.LENGTH_SHORT));
    }

    public void g() {
        snackbar.show();
    }
}
