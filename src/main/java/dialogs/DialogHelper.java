package dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** Dialogs of the dashboard. */
public final class DialogHelper {
    private DialogHelper() {
    }

    /** A title and message with OK (runs onConfirm) and Cancel (onCancel) buttons. */
    public static void showConfirm(Context context, String title, String message, Runnable onConfirm,
                                   DialogInterface.OnClickListener onCancel) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onConfirm.run())
                .setNegativeButton(android.R.string.cancel, onCancel)
                .show();
    }
}
