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
public final class CopyComplete extends h_2 implements e_2 {
    public final DashboardFragment fragment;

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((CopyComplete) create(obj, (Continuation) obj2)).j(j_2.a);
    }

    @Override
    public final Object j(Object obj) {
        a_2 coroutineSuspended = a_2.COROUTINE_SUSPENDED;
        f_2.e1(obj);
        DashboardFragment dashboardFragment = this.fragment;
        ProgressBar view = dashboardFragment.progressBar;
        // A null progressBar aborts before the completion line is logged.
        if (view == null) {
            f_2.f1("progressBar");
            throw null;
        }
        // Always sets 100, whatever the last progress value was, so completion shows a full bar.
        view.setProgress(100);
        dashboardFragment.appendLog("✅ 文件复制完成");
        return j_2.a;
    }

    public CopyComplete(DashboardFragment dashboardFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = dashboardFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CopyComplete(this.fragment, continuation);
    }
}
