/*
 * Keeps the settings layout's root and three cards as final fields, filled only through the
 * constructor with views the caller has already found.
 */
package com.lantedor.toolkit.databinding;

import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;

/** View binding of fragment_settings. */
public final class SettingsBinding {
    public final LinearLayout root;
    public final MaterialCardView card1;
    public final MaterialCardView card2;
    public final MaterialCardView card3;

    /**
     * Each argument is stored unchanged; with no lookup here, a null card stays null.
     */
    public SettingsBinding(LinearLayout root, MaterialCardView card1, MaterialCardView card2, MaterialCardView card3) {
        this.root = root;
        this.card1 = card1;
        this.card2 = card2;
        this.card3 = card3;
    }
}
