package com.lantedor.toolkit;

import android.os.Handler;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;

import results.ResultHolder;

/**
 * MainActivity's root re-check. Kind 6 runs on its own thread: it checks root into the holder and posts
 * itself back through the main-looper handler as kind 7, which sets the notifications tab's enabled
 * state and icon from the answer.
 */
public final class RootCheckTask implements Runnable {
    public final ResultHolder result;
    public final MainActivity activity;
    public final Handler handler;
    public final int kind;

    public RootCheckTask(ResultHolder result, MainActivity activity, Handler handler, int kind) {
        this.result = result;
        this.activity = activity;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 6) {
            this.result.value = MainActivity.isDeviceRooted();
            this.handler.post(new RootCheckTask(this.result, this.activity, this.handler, 7));
            return;
        }
        MenuItem item = this.activity.binding.navView.getMenu().findItem(R.id.navigation_notifications);
        item.setEnabled(this.result.value);
        item.setIcon(ContextCompat.getDrawable(this.activity, this.result.value ? R.drawable.ic_dashboard_enabled : R.drawable.ic_dashboard_disabled));
    }
}
