package listeners;

import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lantedor.toolkit.MainActivity;

import androidx.navigation.fragment.NavHostFragment;
import com.lantedor.toolkit.R;

/**
 * The bottom navigation's tab listener: a tapped tab navigates to its destination. Kind 2 holds the
 * NavController; kind 4 holds MainActivity and finds its nav host's controller.
 */
public final class ItemSelectedListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final int kind;
    public final Object target;

    public ItemSelectedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        NavController navController = this.kind == 2
                ? (NavController) this.target
                : ((NavHostFragment) ((MainActivity) this.target).getSupportFragmentManager()
                        .findFragmentById(R.id.nav_host_fragment_activity_main)).getNavController();
        return NavigationUI.onNavDestinationSelected(item, navController);
    }
}
