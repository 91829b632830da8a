/*
 * Sets up the main screen: a bottom navigation bar tied to a NavController with four top-level
 * destinations. onCreate picks the status bar colour from night mode, hides the framework action
 * bar and builds the view binding. On API 30 and above it asks for all-files storage access, then
 * starts a background root check before it wires up navigation. isDeviceRooted tests three steps
 * in turn: fixed su paths, then su binaries that findInPath finds on PATH, then the build tags.
 * The binding field is set once in onCreate and read back at each later step.
 */
package com.lantedor.toolkit;

import results.ResultHolder;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.text.StringsKt;

import base.BaseActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;
import com.lantedor.toolkit.databinding.ActivityMainBinding;

import androidx.core.app.ActivityCompat;
import androidx.navigation.ui.AppBarConfiguration;

import listeners.ItemSelectedListener;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import androidx.navigation.NavController;

import navsetup.DestinationListener;
import navsetup.NavigationSync;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import android.content.res.Configuration;
import android.view.WindowManager;

public final class MainActivity extends BaseActivity {
    /**
     * Assigned in onCreate once the nav_view child is found. Each later read is null-checked and
     * throws an uninitialized-property exception if the field is unset.
     */
    public ActivityMainBinding binding;

    /**
     * Reports root when any of these holds: an su binary exists at a fixed path, an su from
     * findInPath runs a command with exit code 0, or Build.TAGS contains "test-keys" or
     * "debug". It starts processes and blocks in waitFor, so the calling thread waits until each
     * candidate finishes.
     */
    public static boolean isDeviceRooted() {
        // Checked in order. The first path that exists ends the scan, and the method then returns
        // true without running any process or looking at the tags.
        String[] suPaths = {"/system/bin/su", "/system/xbin/su", "/sbin/su"};
        boolean suWorks = false;
        boolean suFound = false;
        for (int i = 0; i < 3; i++) {
            if (new File(suPaths[i]).exists()) {
                suFound = true;
                break;
            }
        }
        // PATH candidates are run and the tags read only when none of the fixed paths exists.
        // Example: no file at the three paths, no executable su on PATH and Build.TAGS of
        // "release-keys" gives false, while the same case with "test-keys" gives true.
        if (!suFound) {
            List<String> candidates = findInPath("su");
            suWorks = false;
            if (!candidates.isEmpty()) {
                Iterator<String> it = candidates.iterator();
                boolean accepted = false;
                while (it.hasNext()) {
                    String candidate = it.next();
                    try {
                        // Exit code 0 means the candidate accepted the -c command. Any exception,
                        // such as an IOException when it cannot be started, counts as a failure
                        // for that candidate, and the loop moves on to the candidate one.
                        // destroy closes the process's streams once its exit code is read.
                        Process process = Runtime.getRuntime().exec(new String[]{candidate, "-c", "echo root_check"});
                        try {
                            if (process.waitFor() == 0) {
                                accepted = true;
                            } else {
                                accepted = false;
                            }
                        } finally {
                            process.destroy();
                        }
                    } catch (Exception unused) {
                        accepted = false;
                    }
                    if (accepted) {
                        suWorks = true;
                        break;
                    }
                }
            }
            String tags = Build.TAGS;
            // The tag match is case-sensitive (ignoreCase is false), and a null TAGS counts as no
            // match, so in that case only a working su can make the result true.
            if (!suWorks && !(tags != null && (StringsKt.contains(tags, "test-keys", false) || StringsKt.contains(tags, "debug", false)))) {
                return false;
            }
        }
        return true;
    }

    /** Every executable file named so in the directories of PATH, in PATH order. */
    private static List<String> findInPath(String name) {
        // Stays empty when PATH is unset, so the caller skips straight to the tag check.
        List<String> found = new ArrayList<>();
        String path = System.getenv("PATH");
        if (path == null) {
            return found;
        }
        // File.pathSeparator is ":" on Android, so "/sbin:/system/bin" gives two directories,
        // checked in that order. A directory listed twice yields the same path twice, and that
        // candidate is then run twice.
        for (String dir : path.split(File.pathSeparator)) {
            File file = new File(dir, name);
            // new File with an empty parent string resolves against the filesystem root, so an
            // empty PATH entry, as in "a::b", is skipped instead of being treated as the root
            // directory. A match must be a regular file that this process can execute.
            if (!dir.isEmpty() && file.isFile() && file.canExecute()) {
                found.add(file.getAbsolutePath());
            }
        }
        return found;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && Build.VERSION.SDK_INT >= 30) {
            Environment.isExternalStorageManager();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        boolean isExternalStorageManager;
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // setStatusBarColor takes effect only when the window has
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, so the flag is added before either colour is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // night mode picks the dark status bar color
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            window.setStatusBarColor(Color.parseColor("#2A2831"));
        } else {
            window.setStatusBarColor(Color.parseColor("#F3EDF7"));
        }
        // This is the framework action bar. It can be null, for example under a theme without an
        // action bar, and then there is nothing to hide.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        ConstraintLayout layout = (ConstraintLayout) view;
        // findChildViewById returns null when the layout has no nav_view. That case skips all the
        // setup and ends in the NullPointerException at the bottom of the method, which names the
        // missing resource.
        BottomNavigationView navView = (BottomNavigationView) ViewBindings.findChildViewById(view, R.id.nav_view);
        if (navView != null) {
            ActivityMainBinding activityMainBinding = new ActivityMainBinding(layout, layout, navView);
            this.binding = activityMainBinding;
            setContentView(activityMainBinding.root);
            // Below API 30 all-files access does not exist, so it is treated as granted and no
            // request is made.
            if (Build.VERSION.SDK_INT >= 30) {
                isExternalStorageManager = Environment.isExternalStorageManager();
            } else {
                isExternalStorageManager = true;
            }
            if (!isExternalStorageManager) {
                if (Build.VERSION.SDK_INT >= 30) {
                    // This action opens the general all-files access list, not the per-app screen
                    // that a package URI selects. The result comes back under 1002, and the toast
                    // appears at once, before the user returns.
                    Intent intent = new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                    if (Build.VERSION.SDK_INT >= 30) {
                        startActivityForResult(intent, 1002);
                    }
                    Toast.makeText(this, "需要授予文件访问权限", Toast.LENGTH_SHORT).show();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1001);
                }
            }
            ActivityMainBinding activityMainBinding2 = this.binding;
            if (activityMainBinding2 != null) {
                // The result of findItem is not null-checked, so the menu must contain
                // navigation_notifications or the next line throws.
                MenuItem notificationsItem = activityMainBinding2.navView.getMenu().findItem(R.id.navigation_notifications);
                // The notifications tab starts disabled, with the icon of that state: su may wait on
                // a grant prompt, so the root check runs off the main thread (RootCheckTask below),
                // which enables the tab and sets its icon when the device looks rooted.
                notificationsItem.setEnabled(false);
                int icon;
                if (notificationsItem.isEnabled()) {
                    icon = R.drawable.ic_dashboard_enabled;
                } else {
                    icon = R.drawable.ic_dashboard_disabled;
                }
                notificationsItem.setIcon(ContextCompat.getDrawable(this, icon));
                ResultHolder resultHolder = new ResultHolder();
                Handler handler = new Handler(Looper.getMainLooper());
                // RootCheckTask runs on a new thread and gets a Handler on the main looper for
                // work posted back to the UI thread. It is the only root check here, so the main
                // thread never waits on su.
                new Thread(new RootCheckTask(resultHolder, this, handler, 6)).start();
                // The cast assumes nav_host_fragment_activity_main is a NavHostFragment that
                // already exists after setContentView. If findFragmentById returns null,
                // getNavController throws.
                NavController navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)).getNavController();
                // mapCapacity(4) sizes the set for the four ids that follow. The LinkedHashSet
                // keeps them in the listed order before they are copied into a HashSet for the
                // builder.
                Set topLevelDestinations = new LinkedHashSet(MapsKt.mapCapacity(4));
                for (Integer num : new Integer[]{Integer.valueOf(R.id.navigation_home), Integer.valueOf(R.id.navigation_dashboard), Integer.valueOf(R.id.navigation_notifications), Integer.valueOf(R.id.navigation_settings)}) {
                    topLevelDestinations.add(num);
                }
                // Destinations in this set count as roots, so moving among these four tabs shows
                // no Up arrow. DestinationListener gets this configuration and is called on each
                // destination change.
                AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(new HashSet(topLevelDestinations)).build();
                navController.addOnDestinationChangedListener(new DestinationListener(this, appBarConfiguration));
                ActivityMainBinding activityMainBinding3 = this.binding;
                if (activityMainBinding3 != null) {
                    BottomNavigationView bottomNavigationView = activityMainBinding3.navView;
                    Intrinsics.checkNotNullExpressionValue(bottomNavigationView, "navView");
                    bottomNavigationView.setOnItemSelectedListener(new ItemSelectedListener(2, navController));
                    // The nav view is held through a WeakReference, so this listener, kept in the
                    // controller's listener list, does not keep the view and its activity alive.
                    NavigationSync navigationSync = new NavigationSync(new WeakReference(bottomNavigationView), navController);
                    navController.addOnDestinationChangedListener(navigationSync);
                    ActivityMainBinding activityMainBinding4 = this.binding;
                    if (activityMainBinding4 != null) {
                        // In the Material library, setOnNavigationItemSelectedListener passes its
                        // argument on to setOnItemSelectedListener, which keeps a single listener.
                        // This call therefore replaces the listener set above, and swapping the
                        // two calls changes which one handles taps.
                        activityMainBinding4.navView.setOnNavigationItemSelectedListener(new ItemSelectedListener(4, this));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.nav_view)));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array means the permission dialog was interrupted, and that case
        // is skipped.
        if (requestCode == 1001 && !(grantResults.length == 0)) {
            int grantResult = grantResults[0];
        }
    }
}
