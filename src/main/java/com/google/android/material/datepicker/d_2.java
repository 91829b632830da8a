package com.google.android.material.datepicker;

import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/** View binding of fragment_home (HomeFragment's homeBinding). */
public final class d_2 {
    public final ScrollView a;
    public final MaterialButton b;
    public final MaterialButton c;
    public final MaterialButton d_3;
    public final TextView e;
    public final TextView f;
    public final TextView g;
    public final TextView h;

    public d_2(ScrollView root, MaterialButton buttonOne, MaterialButton buttonOne2, MaterialButton buttonThree,
            TextView description, TextView announcement, TextView titleOne, TextView titleThree) {
        this.a = root;
        this.b = buttonOne;
        this.c = buttonOne2;
        this.d_3 = buttonThree;
        this.e = description;
        this.f = announcement;
        this.g = titleOne;
        this.h = titleThree;
    }
}
