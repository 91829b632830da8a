/*
 * Resets the dashboard before a recovery update. It shows the progress bar at 0, clears the log
 * text, writes a start entry through appendLog and disables the buttons through setButtonsEnabled.
 * There is no suspension point, so a single invokeSuspend call does all of it. invoke runs a fresh
 * instance and returns Unit. Every step touches views, so it has to run on the main thread.
 */
package app.ota;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lantedor.toolkit.ui.dashboard.DashboardFragment;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class PrepareRecoveryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DashboardFragment fragment;

    public PrepareRecoveryCoroutine(DashboardFragment dashboardFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = dashboardFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PrepareRecoveryCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        PrepareRecoveryCoroutine coroutine = (PrepareRecoveryCoroutine) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        DashboardFragment dashboardFragment = this.fragment;
        // progressBar is read twice, once as a View for visibility and once as a ProgressBar. Each
        // read is checked, because an unset field throws UninitializedPropertyAccessException.
        View progressView = dashboardFragment.progressBar;
        if (progressView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        progressView.setVisibility(View.VISIBLE);
        ProgressBar progressBar = dashboardFragment.progressBar;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        progressBar.setProgress(0);
        TextView updateLogTextView = dashboardFragment.updateLogTextView;
        if (updateLogTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("updateLogTextView");
            throw null;
        }
        // Clears text left from an earlier run before the new start entry is logged.
        updateLogTextView.setText("");
        dashboardFragment.appendLog("🔧 开始准备Recovery更新流程...");
        dashboardFragment.setButtonsEnabled(false);
        return Unit.INSTANCE;
    }
}
