package com.lantedor.toolkit.ui.notifications;

import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;

/** View binding of fragment_notifications: root b; cards c (card1), d (card3), e (card4), f (card5), g (card6). */
public final class x_2 {
    public final LinearLayout b;
    public final MaterialCardView c;
    public final MaterialCardView d;
    public final MaterialCardView e;
    public final MaterialCardView f;
    public final MaterialCardView g;

    public x_2(LinearLayout b, MaterialCardView c, MaterialCardView d, MaterialCardView e, MaterialCardView f, MaterialCardView g) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
