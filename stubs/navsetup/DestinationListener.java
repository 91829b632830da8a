package navsetup;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

/**
 * Stand-in for AndroidX navigation UI's action-bar listener (package-private there): on the first destination it
 * hands the controller to NavigationUI.setupActionBarWithNavController, whose own listener then keeps the title and
 * the up arrow; without a support action bar there is nothing to keep.
 */
public final class DestinationListener implements NavController.OnDestinationChangedListener {
    public final AppCompatActivity activity;
    public final AppBarConfiguration appBarConfiguration;

    public DestinationListener(AppCompatActivity activity, AppBarConfiguration appBarConfiguration) {
        this.activity = activity;
        this.appBarConfiguration = appBarConfiguration;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        controller.removeOnDestinationChangedListener(this);
        if (this.activity.getSupportActionBar() != null) {
            NavigationUI.setupActionBarWithNavController(this.activity, controller, this.appBarConfiguration);
        }
    }
}
