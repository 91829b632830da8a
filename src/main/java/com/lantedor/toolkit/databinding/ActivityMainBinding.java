package com.lantedor.toolkit.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/** View binding of activity_main (MainActivity's binding): its root and the bottom navigation. */
public final class ActivityMainBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final BottomNavigationView navView;

    public ActivityMainBinding(ConstraintLayout root, ConstraintLayout container, BottomNavigationView navView) {
        this.root = root;
        this.container = container;
        this.navView = navView;
    }
}
