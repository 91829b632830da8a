/*
 * Delivers a message to the fragment's UI, suited to posting on a main-thread Handler because it
 * touches views. Kind 0 shows the message as a short Toast. Any other kind appends it to
 * updateLogTextView with an HH:mm:ss timestamp and a newline.
 */
package app.ota;

import android.widget.TextView;
import android.widget.Toast;

import com.lantedor.toolkit.ui.dashboard.DashboardFragment;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DashboardLogRunnable implements Runnable {
    public final int kind;
    public final DashboardFragment fragment;
    public final String message;

    public DashboardLogRunnable(DashboardFragment fragment, String str, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.message = str;
    }

    @Override
    public final void run() {
        String message = this.message;
        DashboardFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
                return;
            default: {
                TextView updateLogTextView = fragment.updateLogTextView;
                // If the view field is still unset, reading it throws
                // UninitializedPropertyAccessException, so the throw null after it never runs.
                if (updateLogTextView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("updateLogTextView");
                    throw null;
                }
                // A new formatter is made on each run, using the default locale; a message "done"
                // at 14:03:07 becomes "14:03:07 done" plus a newline.
                String time = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
                updateLogTextView.append(time + " " + message + "\n");
                return;
            }
        }
    }
}
