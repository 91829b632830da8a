/*
 * Holds the home screen's views as final references set once by the constructor, so callers reach
 * the scroll root, the three buttons and the four text views without looking them up by id.
 */
package com.lantedor.toolkit.databinding;

import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/** View binding of fragment_home (HomeFragment's homeBinding). */
public final class FragmentHomeBinding {
    public final ScrollView root;
    public final MaterialButton buttonOne;
    public final MaterialButton buttonOne2;
    public final MaterialButton buttonThree1;
    public final TextView description;
    public final TextView textViewAnnouncement;
    public final TextView titleOne;
    public final TextView titleThree;

    /**
     * The constructor only stores its arguments, so the caller must find the views and pass them
     * in this exact order; most of the parameters share a type, so swapping two of them still
     * compiles and binds the wrong view.
     */
    public FragmentHomeBinding(ScrollView root, MaterialButton buttonOne, MaterialButton buttonOne2, MaterialButton buttonThree1,
            TextView description, TextView textViewAnnouncement, TextView titleOne, TextView titleThree) {
        this.root = root;
        this.buttonOne = buttonOne;
        this.buttonOne2 = buttonOne2;
        this.buttonThree1 = buttonThree1;
        this.description = description;
        this.textViewAnnouncement = textViewAnnouncement;
        this.titleOne = titleOne;
        this.titleThree = titleThree;
    }
}
