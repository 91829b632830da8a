package navsetup;

import androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener;

import java.util.Set;

/** AndroidX navigation UI's AppBarConfiguration, built from its top-level destination ids and navigate-up fallback. */
public final class AppBarConfiguration {
    public final androidx.navigation.ui.AppBarConfiguration configuration;

    public AppBarConfiguration(Set<Integer> topLevelDestinationIds, OnNavigateUpListener fallback) {
        this.configuration = new androidx.navigation.ui.AppBarConfiguration.Builder(topLevelDestinationIds)
                .setFallbackOnNavigateUpListener(fallback)
                .build();
    }
}
