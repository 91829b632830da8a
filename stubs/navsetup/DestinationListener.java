package navsetup;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

/**
 * AndroidX navigation UI's action-bar listener (setupActionBarWithNavController): the screen's title
 * follows the destination's label, and the up arrow shows on all but the top-level destinations.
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
        CharSequence label = destination.getLabel();
        if (label != null) {
            this.activity.setTitle(label);
        }
        ActionBar actionBar = this.activity.getSupportActionBar();
        if (actionBar != null) {
            boolean topLevel = this.appBarConfiguration.configuration.getTopLevelDestinations().contains(destination.getId());
            actionBar.setDisplayHomeAsUpEnabled(!topLevel);
        }
    }
}
