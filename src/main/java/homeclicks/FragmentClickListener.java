/*
 * Opens one of three screens from the home fragment: the kind fixed at construction picks the
 * activity class, and the fragment's context builds the explicit Intent.
 */
package homeclicks;

import android.content.Intent;
import android.view.View;

import com.lantedor.toolkit.activity.APPActivity;
import com.lantedor.toolkit.activity.MinecraftActivity;
import com.lantedor.toolkit.activity.RecActivity;
import com.lantedor.toolkit.ui.home.HomeFragment;

/**
 * The home screen's three buttons: 0 (button_one) opens the tools list, 1 (buttonOne2) the ROM and
 * module list, 2 (button_three_1) the Minecraft screen.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final int kind;

    public FragmentClickListener(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Class<?> screen;
        // Any kind other than 0 or 1 falls to the default and opens MinecraftActivity, so kind 2
        // and, say, 7 behave alike.
        switch (this.kind) {
            case 0:
                screen = APPActivity.class;
                break;
            case 1:
                screen = RecActivity.class;
                break;
            default:
                screen = MinecraftActivity.class;
                break;
        }
        // requireContext throws IllegalStateException when the fragment is not attached, so a
        // click only works while the fragment is attached to its activity.
        this.fragment.startActivity(new Intent(this.fragment.requireContext(), screen));
    }
}
