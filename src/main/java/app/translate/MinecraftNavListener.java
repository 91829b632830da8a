/*
 * Opens one of two screens from a MinecraftActivity when clicked: action 0 starts MinecraftServer,
 * and any other action starts MinecraftRec.
 */
package app.translate;

import android.content.Intent;
import android.view.View;

import com.lantedor.toolkit.activity.MinecraftActivity;
import com.lantedor.toolkit.activity.MinecraftRec;
import com.lantedor.toolkit.activity.MinecraftServer;

import kotlin.jvm.internal.Intrinsics;

public final class MinecraftNavListener implements View.OnClickListener {
    /**
     * Fixed at construction, so each clickable view needs its own instance.
     */
    public final int action;
    public final MinecraftActivity activity;

    public MinecraftNavListener(MinecraftActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.startActivity(new Intent(this.activity, MinecraftServer.class));
                return;
            default:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.startActivity(new Intent(this.activity, MinecraftRec.class));
                return;
        }
    }
}
