/*
 * A coroutine body that puts the fragment's screen into the update-in-progress state. It disables
 * four buttons, shows the progress bar and clears the log view. It then appends fixed notice lines
 * about factory resets, keeping the app in the foreground and SELinux having been turned off. Each
 * view is a late-initialized property checked just before use, so running this before the views
 * are bound throws at the first unset one. Any views changed before that point stay changed.
 */
package app.ota;

import android.view.View;
import android.widget.TextView;

import com.lantedor.toolkit.ui.dashboard.DashboardFragment;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

/** @noinspection ALL*/
public final class InitUpdateUi extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DashboardFragment fragment;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((InitUpdateUi) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        DashboardFragment dashboardFragment = this.fragment;
        View view = dashboardFragment.otaUpdateButton;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("otaUpdateButton");
            throw null;
        }
        // The buttons are disabled one after another, so a throw on a later unset button leaves
        // the earlier ones already disabled.
        view.setEnabled(false);
        View view2 = dashboardFragment.otaUpdateButtonNoAB;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("otaUpdateButtonNoAB");
            throw null;
        }
        view2.setEnabled(false);
        View view3 = dashboardFragment.chooseOtaButton;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chooseOtaButton");
            throw null;
        }
        view3.setEnabled(false);
        View view4 = dashboardFragment.resetUpdateButton;
        if (view4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resetUpdateButton");
            throw null;
        }
        view4.setEnabled(false);
        View view5 = dashboardFragment.progressBar;
        if (view5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        // The bar is made visible here, and FinishFlow hides it again with GONE.
        view5.setVisibility(View.VISIBLE);
        TextView textView = dashboardFragment.updateLogTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("updateLogTextView");
            throw null;
        }
        // The log text is cleared before the appendLog calls, so the notices are written after the
        // reset.
        textView.setText("");
        // The five notices are appended in this fixed order, with one appendLog call per line.
        dashboardFragment.appendLog("初始化更新流程...");
        dashboardFragment.appendLog("如果降级需要恢复出厂设置！！！");
        dashboardFragment.appendLog("软件需要前台运行，可能需要10-15分钟！");
        dashboardFragment.appendLog("国际版刷国行版或者国际版刷国行版需要恢复出厂设置！");
        dashboardFragment.appendLog("已经自动关闭Selinux了，重启恢复正常");
        return Unit.INSTANCE;
    }

    public InitUpdateUi(DashboardFragment dashboardFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = dashboardFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new InitUpdateUi(this.fragment, continuation);
    }
}
