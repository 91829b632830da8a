package callbacks;

import com.lantedor.toolkit.ui.dashboard.DashboardFragment;

/** Posted to the dashboard's UI handler with update_engine's progress (kind 2): shown in the progress bar. */
public final class ValueRunnable implements Runnable {
    public final int value;
    public final int kind;
    public final DashboardFragment fragment;

    public ValueRunnable(int value, int kind, DashboardFragment fragment) {
        this.value = value;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.progressBar.setProgress(value);
    }
}
