package androidx.emoji2.text;

import android.content.DialogInterface;

/**
 * The Cancel action of the dashboard's update dialogs (kind 1: recovery update, kind 2: A/B update): both
 * only close the dialog, so nothing starts.
 */
public final class p_2 implements DialogInterface.OnClickListener {
    public final int kind;

    public p_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
