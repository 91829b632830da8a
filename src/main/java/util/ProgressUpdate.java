package util;

import com.lantedor.toolkit.activity.DSUActivity;

/** Shows one step of the DSU work: its name in the progress dialog and its percentage on the progress bar. */
public final class ProgressUpdate implements Runnable {
    public final DSUActivity activity;
    public final String message;
    public final int percent;

    public ProgressUpdate(DSUActivity activity, String message, int percent) {
        this.activity = activity;
        this.message = message;
        this.percent = percent;
    }

    @Override
    public final void run() {
        activity.progressDialog.setMessage(message);
        activity.progressBar.setProgress(percent);
    }
}
