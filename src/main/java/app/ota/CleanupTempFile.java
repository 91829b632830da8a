package app.ota;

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
public final class CleanupTempFile extends h_2 implements e_2 {
    public final m_2 fileHolder;
    public final DashboardFragment fragment;

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((CleanupTempFile) create(obj, (Continuation) obj2)).j(j_2.a);
    }

    @Override
    public final Object j(Object obj) {
        j_2 unit = j_2.a;
        DashboardFragment dashboardFragment = fragment;
        a_2 coroutineSuspended = a_2.COROUTINE_SUSPENDED;
        f_2.e1(obj);
        try {
            // Null when no file was stored, for example when creation failed.
            Object obj2 = fileHolder.h;
            if (obj2 != null) {
                File file = (File) obj2;
                if (!file.exists()) {
                    file = null;
                }
                if (file != null) {
                    // A failed delete is only logged, not thrown, and still returns unit.
                    String str = file.delete() ? "🗑️ 临时文件已清理" : "⚠️ 临时文件删除失败";
                    int i = DashboardFragment.DEFAULT_FLAG;
                    dashboardFragment.appendLog(str);
                    return unit;
                }
            }
            // Returns null rather than unit when there is nothing to delete, so the result tells
            // no file apart from an attempted cleanup.
            return null;
        } catch (SecurityException e) {
            String h = a2.d_2.h("⛔ 文件清理权限错误：", e.getMessage());
            int i2 = DashboardFragment.DEFAULT_FLAG;
            dashboardFragment.appendLog(h);
            return unit;
        }
    }

    public CleanupTempFile(DashboardFragment dashboardFragment, Continuation continuation, m_2 fileHolder) {
        super(2, continuation);
        this.fileHolder = fileHolder;
        this.fragment = dashboardFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        m_2 fileHolder = this.fileHolder;
        return new CleanupTempFile(this.fragment, continuation, fileHolder);
    }
}
