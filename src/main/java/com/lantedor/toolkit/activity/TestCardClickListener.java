package com.lantedor.toolkit.activity;

import android.content.Intent;
import android.view.View;

import com.lantedor.toolkit.BrowserActivity;

/**
 * The actions of the OTA help screen's cards (DynamicProvider kind 8): kind 2 the ROM download page, 3 the
 * ROM/module list, 4 the Magisk page, 5 the download browser, 6 the DSU screen.
 */
public final class TestCardClickListener implements View.OnClickListener {
    public final int kind;
    public final TestActivity activity;

    public TestCardClickListener(int kind, TestActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Class<?> screen;
        switch (kind) {
            case 2:
                screen = MIUIActivity.class;
                break;
            case 3:
                screen = RecActivity.class;
                break;
            case 4:
                screen = MagiskActivity.class;
                break;
            case 5:
                screen = BrowserActivity.class;
                break;
            default:
                screen = DSUActivity.class;
                break;
        }
        activity.startActivity(new Intent(activity, screen));
    }
}
