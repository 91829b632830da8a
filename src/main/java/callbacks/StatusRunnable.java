package callbacks;

import com.lantedor.toolkit.R;
import com.lantedor.toolkit.ui.dashboard.DashboardFragment;

/**
 * Posted to the dashboard's UI handler with a root check's result (kind 3, RootCheckCoroutine): the status
 * line tells whether root is there, and the OTA buttons are enabled only with it.
 */
public final class StatusRunnable implements Runnable {
    public final int kind;
    public final DashboardFragment fragment;
    public final boolean rooted;

    public StatusRunnable(int kind, DashboardFragment fragment, boolean rooted) {
        this.kind = kind;
        this.fragment = fragment;
        this.rooted = rooted;
    }

    @Override
    public void run() {
        fragment.rootStatusTextView.setText(rooted ? R.string.ota_root_granted : R.string.ota_root_required);
        fragment.setButtonsEnabled(rooted);
    }
}
