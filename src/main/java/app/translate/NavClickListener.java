/*
 * Dispatches clicks on the APPActivity's entries: each of the actions 0 to 5 starts one activity
 * class, and the rest show a snackbar. The listener reads the activity's binding only in the
 * snackbar branches, and those throw if the binding is not yet set.
 */
package app.translate;

import android.content.Intent;
import android.view.View;

import com.lantedor.toolkit.activity.APPActivity;
import com.lantedor.toolkit.activity.BaseActivity;
import com.lantedor.toolkit.activity.ChatGptActivity;
import com.lantedor.toolkit.activity.PingActivity;
import com.lantedor.toolkit.activity.QDActivity;
import com.lantedor.toolkit.activity.TQ;
import com.lantedor.toolkit.activity.TranslateActivity;

import com.google.android.material.snackbar.Snackbar;
import kotlin.jvm.internal.Intrinsics;
import com.lantedor.toolkit.databinding.AppBinding;

public final class NavClickListener implements View.OnClickListener {
    /**
     * 0 starts ChatGptActivity, 1 TranslateActivity, 2 TQ, 3 PingActivity, 4 BaseActivity, and 5
     * QDActivity; 6 and any other value show the same snackbar.
     */
    public final int action;
    public final APPActivity activity;

    public NavClickListener(APPActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.startActivity(new Intent(this.activity, ChatGptActivity.class));
                return;
            case 1:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.startActivity(new Intent(this.activity, TranslateActivity.class));
                return;
            case 2:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.startActivity(new Intent(this.activity, TQ.class));
                return;
            case 3:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.startActivity(new Intent(this.activity, PingActivity.class));
                return;
            case 4:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.startActivity(new Intent(this.activity, BaseActivity.class));
                return;
            case 5:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.startActivity(new Intent(this.activity, QDActivity.class));
                return;
            case 6:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // The snackbar is anchored to the binding's root view, so it needs a laid-out
                // screen.
                AppBinding appBinding = this.activity.binding;
                if (appBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Snackbar.make(appBinding.root, "前面的区域，以后再来探索吧", Snackbar.LENGTH_SHORT).show();
                return;
            // Same message as case 6, so any action value outside 0 to 6 behaves like 6.
            default:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                AppBinding appBinding2 = this.activity.binding;
                if (appBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Snackbar.make(appBinding2.root, "前面的区域，以后再来探索吧", Snackbar.LENGTH_SHORT).show();
                return;
        }
    }
}
