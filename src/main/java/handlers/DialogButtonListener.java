package handlers;

import android.content.DialogInterface;

import app.settings.links.FragmentCallback;

/** A dialog button's click handed to its FragmentCallback with the dialog (kind 2: the help dialog's OK). */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final FragmentCallback callback;

    public DialogButtonListener(int kind, FragmentCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.callback.invoke(dialog);
    }
}
