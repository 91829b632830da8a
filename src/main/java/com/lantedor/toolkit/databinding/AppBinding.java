package com.lantedor.toolkit.databinding;

import android.view.View;

/** View binding of the tools list (activity_app): its root view. */
public final class AppBinding {
    public final View root;

    public AppBinding(View root) {
        this.root = root;
    }
}
