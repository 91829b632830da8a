/*
 * A coroutine body that sets the fragment's progress bar to a value fixed at construction and
 * appends a copying line to the log. create passes that value into the new instance, so invoke
 * runs with the same progress the original was built with.
 */
package app.ota;

import android.widget.ProgressBar;

import com.lantedor.toolkit.ui.dashboard.DashboardFragment;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

/** @noinspection ALL*/
public final class CopyProgress extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DashboardFragment fragment;
    /**
     * The code does no range check on this value; the raw number goes straight to setProgress.
     */
    public final int progress;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CopyProgress) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        DashboardFragment dashboardFragment = this.fragment;
        ProgressBar view = dashboardFragment.progressBar;
        // This reads the late-initialized property, so it throws if the bar has not been bound
        // yet.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        view.setProgress(this.progress);
        // One identical log line is appended per run, so several progress updates add several
        // matching lines.
        dashboardFragment.appendLog("⏳ 复制文件中....");
        return Unit.INSTANCE;
    }

    public CopyProgress(DashboardFragment dashboardFragment, int i, Continuation continuation) {
        super(2, continuation);
        this.fragment = dashboardFragment;
        this.progress = i;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CopyProgress(this.fragment, this.progress, continuation);
    }
}
