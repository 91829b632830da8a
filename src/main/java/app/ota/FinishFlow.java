package app.ota;

import android.view.View;
import android.widget.ProgressBar;

import com.lantedor.toolkit.ui.dashboard.DashboardFragment;

import d5.j_2;
import h5.f_2;
import i5.a_2;
import j5.h_2;
import p5.e_2;
import q5.m_2;

import kotlin.coroutines.Continuation;

import java.io.File;

/** @noinspection ALL*/
public final class FinishFlow extends h_2 implements e_2 {
    public final DashboardFragment fragment;
    public final m_2 fileHolder;

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((FinishFlow) create(obj, (Continuation) obj2)).j(j_2.a);
    }

    @Override
    public final Object j(Object obj) {
        a_2 coroutineSuspended = a_2.COROUTINE_SUSPENDED;
        f_2.e1(obj);
        DashboardFragment dashboardFragment = this.fragment;
        View view = dashboardFragment.progressBar;
        // A null progressBar aborts before the buttons are re-enabled.
        if (view == null) {
            f_2.f1("progressBar");
            throw null;
        }
        // 8 is View.GONE, undoing the VISIBLE set when the flow starts.
        view.setVisibility(8);
        ProgressBar view2 = dashboardFragment.progressBar;
        if (view2 == null) {
            f_2.f1("progressBar");
            throw null;
        }
        // Reset to 0 so the next run starts from an empty bar.
        view2.setProgress(0);
        dashboardFragment.setButtonsEnabled(true);
        File file = (File) this.fileHolder.h;
        boolean z = false;
        // Checks the disk at this moment, so the message depends on whether cleanup has already
        // run.
        if (file != null && file.exists()) {
            z = true;
        }
        dashboardFragment.appendLog(z ? "⚠️ 流程结束（存在残留文件）" : "🏁 流程正常结束");
        return j_2.a;
    }

    public FinishFlow(DashboardFragment dashboardFragment, Continuation continuation, m_2 fileHolder) {
        super(2, continuation);
        this.fragment = dashboardFragment;
        this.fileHolder = fileHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FinishFlow(this.fragment, continuation, this.fileHolder);
    }
}
