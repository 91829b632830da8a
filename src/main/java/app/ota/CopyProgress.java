package app.ota;

import android.widget.ProgressBar;

import com.lantedor.toolkit.ui.dashboard.DashboardFragment;

import d5.j_2;
import h5.f_2;
import i5.a_2;
import j5.h_2;
import p5.e_2;

import kotlin.coroutines.Continuation;

/** @noinspection ALL*/
public final class CopyProgress extends h_2 implements e_2 {
    public final DashboardFragment fragment;
    /**
     * Passed straight to setProgress, which clamps it to the bar's range.
     */
    public final int progress;

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((CopyProgress) create(obj, (Continuation) obj2)).j(j_2.a);
    }

    @Override
    public final Object j(Object obj) {
        a_2 coroutineSuspended = a_2.COROUTINE_SUSPENDED;
        f_2.e1(obj);
        DashboardFragment dashboardFragment = this.fragment;
        ProgressBar view = dashboardFragment.progressBar;
        // A null progressBar aborts this step before the log line is written.
        if (view == null) {
            f_2.f1("progressBar");
            throw null;
        }
        view.setProgress(this.progress);
        // One log line is added for every progress update, not once per copy.
        dashboardFragment.appendLog("⏳ 复制文件中....");
        return j_2.a;
    }

    public CopyProgress(DashboardFragment dashboardFragment, int i, Continuation continuation) {
        super(2, continuation);
        this.fragment = dashboardFragment;
        this.progress = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CopyProgress(this.fragment, this.progress, continuation);
    }
}
