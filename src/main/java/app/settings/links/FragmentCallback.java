package app.settings.links;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

/** A fragment's dialog callback; kind 17 (the settings help dialog) closes the dialog it is given. */
public final class FragmentCallback {
    public final int kind;
    public final Fragment fragment;

    public FragmentCallback(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public final void invoke(DialogInterface dialog) {
        dialog.dismiss();
    }
}
