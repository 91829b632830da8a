package app.ota;

import com.lantedor.toolkit.ui.dashboard.DashboardFragment;

import d5.j_2;
import h5.f_2;
import i5.a_2;
import j5.h_2;
import p5.e_2;

import kotlin.coroutines.Continuation;

import java.io.IOException;

/** @noinspection ALL*/
public final class ReportError extends h_2 implements e_2 {
    public final Exception error;
    public final DashboardFragment fragment;

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((ReportError) create(obj, (Continuation) obj2)).j(j_2.a);
    }

    @Override
    public final Object j(Object obj) {
        a_2 coroutineSuspended = a_2.COROUTINE_SUSPENDED;
        f_2.e1(obj);
        Exception error = this.error;
        // IOException is checked first. Any other type, including RuntimeExceptions, falls to the
        // last branch.
        boolean z = error instanceof IOException;
        DashboardFragment dashboardFragment = this.fragment;
        if (z) {
            String h = a2.d_2.h("文件操作失败：", error.getMessage());
            int i = DashboardFragment.DEFAULT_FLAG;
            dashboardFragment.showRootStatus(h);
            dashboardFragment.appendLog("🔥 错误详情：" + f_2.U0(error));
            // The buttons are re-enabled only in this branch; the other two leave them as they
            // are.
            dashboardFragment.setButtonsEnabled(true);
        } else if (error instanceof SecurityException) {
            String h2 = a2.d_2.h("权限被拒绝：", error.getMessage());
            int i2 = DashboardFragment.DEFAULT_FLAG;
            dashboardFragment.showRootStatus(h2);
            dashboardFragment.appendLog("🛑 权限错误：" + f_2.U0(error));
        } else {
            // Only the simple class name is shown here, not the message; the full detail goes to
            // the log.
            String h3 = "未知错误：" + error.getClass().getSimpleName();
            int i3 = DashboardFragment.DEFAULT_FLAG;
            dashboardFragment.showRootStatus(h3);
            dashboardFragment.appendLog("💥 未捕获异常：" + f_2.U0(error));
        }
        return j_2.a;
    }

    public ReportError(Exception exc, DashboardFragment dashboardFragment, Continuation continuation) {
        super(2, continuation);
        this.error = exc;
        this.fragment = dashboardFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReportError(this.error, this.fragment, continuation);
    }
}
