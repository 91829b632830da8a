package app.ota;

import android.content.DialogInterface;

/**
 * The Cancel action of the dashboard's update dialogs (kind 1: recovery update, kind 2: A/B update): both
 * only close the dialog, so nothing starts.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    public CancelDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
