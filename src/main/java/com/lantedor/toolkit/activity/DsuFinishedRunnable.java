package com.lantedor.toolkit.activity;

/** Posted when the DSU work succeeded (kind 15): the dialog goes and the result is logged. */
public final class DsuFinishedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DsuFinishedRunnable(int kind, Object target) {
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
