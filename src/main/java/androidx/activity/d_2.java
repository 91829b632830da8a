package androidx.activity;

import com.lantedor.toolkit.activity.DSUActivity;

/** A UI step posted by a task; kind 15 ends the DSU work after success: the dialog goes and the result is logged. */
public final class d_2 implements Runnable {
    public final int kind;
    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        DSUActivity activity = (DSUActivity) target;
        activity.progressDialog.dismiss();
        activity.log("✅ 处理完成: " + activity.getTargetFile().getAbsolutePath());
    }
}
