package runnables;

import com.lantedor.toolkit.ui.dashboard.DashboardFragment;

/** Posted to the dashboard's UI handler with the unzip's percentage (kind 2): shown in the progress bar. */
public final class ProgressRunnable implements Runnable {
    public final int percent;
    public final int kind;
    public final DashboardFragment fragment;

    public ProgressRunnable(int percent, int kind, DashboardFragment fragment) {
        this.percent = percent;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.progressBar.setProgress(percent);
    }
}
