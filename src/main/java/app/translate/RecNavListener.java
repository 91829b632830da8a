/*
 * Starts one of three activities from a RecActivity when clicked, with the target fixed by the
 * action given at construction. Any action other than 0 or 1 falls through to the third activity.
 */
package app.translate;

import android.content.Intent;
import android.view.View;

import com.lantedor.toolkit.activity.MIUIActivity;
import com.lantedor.toolkit.activity.MagiskActivity;
import com.lantedor.toolkit.activity.RecActivity;
import com.lantedor.toolkit.activity.lspActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RecNavListener implements View.OnClickListener {
    /**
     * 0 starts MIUIActivity, 1 starts MagiskActivity, and any other value starts lspActivity.
     */
    public final int action;
    public final RecActivity activity;

    public RecNavListener(RecActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.startActivity(new Intent(this.activity, MIUIActivity.class));
                return;
            case 1:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.startActivity(new Intent(this.activity, MagiskActivity.class));
                return;
            default:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.startActivity(new Intent(this.activity, lspActivity.class));
                return;
        }
    }
}
