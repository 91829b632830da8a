package coroutines;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.lantedor.toolkit.R;

/**
 * Kotlin/AndroidX helpers under the name the app calls them by. addressOf: kotlinx.coroutines' hexAddress;
 * findChildViewById: AndroidX view binding's; findNavController: AndroidX navigation's for the main nav host.
 */
public final class ViewBindings {
    private ViewBindings() {
    }

    public static String addressOf(Object value) {
        return Integer.toHexString(System.identityHashCode(value));
    }

    /** androidx.viewbinding.ViewBindings.findChildViewById: the first view with the id below the root's children. */
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** The NavController of the main screen's nav host (activity_main's NavHostFragment). */
    public static NavController findNavController(FragmentActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        return host.getNavController();
    }
}
