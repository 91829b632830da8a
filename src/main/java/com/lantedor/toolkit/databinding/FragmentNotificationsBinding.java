/*
 * Holds the root tools tab's layout root and five cards as final references filled once by the
 * constructor; NotificationCardClickListener's kinds 0 to 4 go to card1, card4, card5, card3 and
 * card6.
 */
package com.lantedor.toolkit.databinding;

import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;

/** View binding of fragment_notifications: its root and cards (the layout has no card2). */
public final class FragmentNotificationsBinding {
    public final LinearLayout root;
    public final MaterialCardView card1;
    public final MaterialCardView card3;
    public final MaterialCardView card4;
    public final MaterialCardView card5;
    public final MaterialCardView card6;

    /**
     * Arguments are stored as given, so swapping two cards compiles and silently binds the wrong
     * view.
     */
    public FragmentNotificationsBinding(LinearLayout root, MaterialCardView card1, MaterialCardView card3, MaterialCardView card4,
            MaterialCardView card5, MaterialCardView card6) {
        this.root = root;
        this.card1 = card1;
        this.card3 = card3;
        this.card4 = card4;
        this.card5 = card5;
        this.card6 = card6;
    }
}
