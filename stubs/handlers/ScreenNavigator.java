package handlers;

import androidx.navigation.ui.AppBarConfiguration;

/**
 * Navigation UI's default fallback for navigate-up (the `{ false }` of the Kotlin AppBarConfiguration
 * builder function): when the NavController cannot go up, nothing else handles it.
 */
public final class ScreenNavigator implements AppBarConfiguration.OnNavigateUpListener {
    @Override
    public final boolean onNavigateUp() {
        return false;
    }
}
