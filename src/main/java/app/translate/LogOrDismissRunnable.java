/*
 * Carries a message to one of two actions on a DSUActivity. Action 0 appends a timestamped line to
 * the activity's log TextView. Any other action dismisses the progress dialog, shows the message
 * in a long toast, and finishes the activity. Both branches touch views, so run() has to execute
 * on the main thread.
 */
package app.translate;

import android.app.Dialog;
import android.widget.TextView;
import android.widget.Toast;

import com.lantedor.toolkit.activity.DSUActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LogOrDismissRunnable implements Runnable {
    public final int action;
    public final DSUActivity activity;
    public final String message;

    public LogOrDismissRunnable(DSUActivity activity, String message, int action) {
        this.action = action;
        this.activity = activity;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Intrinsics.checkNotNullParameter(this.message, "$message");
                TextView logView = this.activity.logTextView;
                if (logView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("logView");
                    throw null;
                }
                // Prefix the line with the last five digits of the current time in milliseconds
                String millis = String.valueOf(System.currentTimeMillis());
                Intrinsics.checkNotNullParameter(millis, "<this>");
                int length = millis.length();
                // min(5, length) keeps substring in range for short strings: a time whose text
                // ends in "98765" gives "98765", and a three-digit text would be kept whole.
                String suffix = millis.substring(length - (5 > length ? length : 5));
                Intrinsics.checkNotNullExpressionValue(suffix, "this as java.lang.String).substring(startIndex)");
                logView.append(suffix + " " + this.message + "\n");
                return;
            default:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Intrinsics.checkNotNullParameter(this.message, "$message");
                Dialog dialog = this.activity.progressDialog;
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
                    throw null;
                }
                dialog.dismiss();
                // The dialog is dismissed before finish() so it does not outlive the activity; the
                // toast still shows after the activity closes.
                Toast.makeText(this.activity, "\u274c ".concat(this.message), Toast.LENGTH_LONG).show();
                this.activity.finish();
                return;
        }
    }
}
