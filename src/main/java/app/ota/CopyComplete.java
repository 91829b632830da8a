/*
 * A coroutine body that marks a copy as finished by filling the fragment's progress bar to 100 and
 * logging a completion line. create returns a new instance bound to the supplied continuation, and
 * invoke runs that instance at once with Unit as its resumed result.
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
public final class CopyComplete extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DashboardFragment fragment;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CopyComplete) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        DashboardFragment dashboardFragment = this.fragment;
        // progressBar is a late-initialized property, so reading it before it is set raises the
        // uninitialized-property exception naming "progressBar" rather than a plain
        // NullPointerException.
        ProgressBar view = dashboardFragment.progressBar;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            // Control never reaches this line because the call above throws; it only marks the
            // branch as ending.
            throw null;
        }
        // The bar is set to a fixed 100, whatever progress was reported earlier.
        view.setProgress(100);
        dashboardFragment.appendLog("✅ 文件复制完成");
        return Unit.INSTANCE;
    }

    public CopyComplete(DashboardFragment dashboardFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = dashboardFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CopyComplete(this.fragment, continuation);
    }
}
