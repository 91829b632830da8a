/*
 * A coroutine body that ends the update flow on screen. It hides and resets the progress bar,
 * re-enables the fragment's buttons and logs whether a file is still left over. The shared
 * Ref.ObjectRef is read when the body runs, so the verdict depends on what other steps stored in
 * it or deleted before this point. An empty holder and a missing file both count as a normal
 * finish.
 */
package app.ota;

import android.view.View;
import android.widget.ProgressBar;

import com.lantedor.toolkit.ui.dashboard.DashboardFragment;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import java.io.File;
import kotlin.jvm.internal.Ref;

/** @noinspection ALL*/
public final class FinishFlow extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DashboardFragment fragment;
    public final Ref.ObjectRef fileHolder;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FinishFlow) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        DashboardFragment dashboardFragment = this.fragment;
        // The property is read as a View here only to call setVisibility, and it is read again
        // below as a ProgressBar.
        View view = dashboardFragment.progressBar;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        // Undoes the VISIBLE set when the flow starts.
        view.setVisibility(View.GONE);
        ProgressBar view2 = dashboardFragment.progressBar;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        // The bar is reset to 0 so that a later run starts from an empty bar.
        view2.setProgress(0);
        dashboardFragment.setButtonsEnabled(true);
        // The cast expects the holder to contain a File or null; any other type throws
        // ClassCastException.
        File file = (File) this.fileHolder.element;
        boolean leftOver = false;
        if (file != null && file.exists()) {
            leftOver = true;
        }
        // For example, a holder with an existing file gives the leftover-file warning, while a
        // null holder gives the normal-end line.
        dashboardFragment.appendLog(leftOver ? "⚠️ 流程结束（存在残留文件）" : "🏁 流程正常结束");
        return Unit.INSTANCE;
    }

    public FinishFlow(DashboardFragment dashboardFragment, Continuation continuation, Ref.ObjectRef fileHolder) {
        super(2, continuation);
        this.fragment = dashboardFragment;
        this.fileHolder = fileHolder;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FinishFlow(this.fragment, continuation, this.fileHolder);
    }
}
