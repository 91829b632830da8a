package coroutines;

import android.view.View;

/** The same view-binding lookup as ViewBindings.findChildViewById, under the short name the fragments call. */
public final class t {
    private t() {
    }

    public static View O(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
