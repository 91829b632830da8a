/*
 * Confirm action for the dashboard dialogs. Kind 0 opens a zip document picker through
 * rootOtaPickerLauncher, but only when isRootAvailable() is true; otherwise it shows a toast. Any
 * other kind starts OtaUpdateCoroutine in the fragment's lifecycle scope when otaUri is set, and
 * otherwise shows a toast.
 */
package app.ota;

import android.content.Intent;

import com.lantedor.toolkit.ui.dashboard.DashboardFragment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;

public final class RootPickRunnable implements Runnable {
    public final int kind;
    public final DashboardFragment fragment;

    public RootPickRunnable(DashboardFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        DashboardFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                if (!fragment.isRootAvailable()) {
                    fragment.showToast("\u9700\u8981ROOT\u6743\u9650");
                } else {
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.setType("application/zip");
                    // Unlike the button's own picker, only setType limits the choice to zip; no
                    // MIME_TYPES extra is added.
                    fragment.rootOtaPickerLauncher.launch(intent);
                }
                return;
            default:
                if (fragment.otaUri == null) {
                    fragment.showToast("\u8bf7\u5148\u9009\u62e9OTA\u6587\u4ef6");
                } else {
                    // The job is kept in job, and it only starts after a Uri has been picked.
                    fragment.job = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OtaUpdateCoroutine(fragment, null));
                }
                return;
        }
    }
}
