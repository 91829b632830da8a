/*
 * A coroutine body that reports a caught exception to the fragment, choosing the status text and
 * log prefix by the exception type. For an IOException or a SecurityException, the status shows
 * the exception's message; for anything else, it shows the simple class name. All three branches
 * log the full stack trace, but only the IOException branch re-enables the buttons.
 */
package app.ota;

import com.lantedor.toolkit.ui.dashboard.DashboardFragment;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ExceptionsKt;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

/** @noinspection ALL*/
public final class ReportError extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Exception error;
    public final DashboardFragment fragment;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ReportError) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Exception error = this.error;
        boolean isIoError = error instanceof IOException;
        DashboardFragment dashboardFragment = this.fragment;
        if (isIoError) {
            // Concatenating with a null message gives the text "null", for example "文件操作失败：null".
            String message = Intrinsics.stringPlus("文件操作失败：", error.getMessage());
            dashboardFragment.showRootStatus(message);
            dashboardFragment.appendLog("🔥 错误详情：" + ExceptionsKt.stackTraceToString(error));
            dashboardFragment.setButtonsEnabled(true);
        } else if (error instanceof SecurityException) {
            String message2 = Intrinsics.stringPlus("权限被拒绝：", error.getMessage());
            dashboardFragment.showRootStatus(message2);
            dashboardFragment.appendLog("🛑 权限错误：" + ExceptionsKt.stackTraceToString(error));
        } else {
            // getSimpleName returns an empty string for an anonymous class, and then the status
            // shows only the prefix.
            String message3 = "未知错误：" + error.getClass().getSimpleName();
            dashboardFragment.showRootStatus(message3);
            dashboardFragment.appendLog("💥 未捕获异常：" + ExceptionsKt.stackTraceToString(error));
        }
        return Unit.INSTANCE;
    }

    /**
     * The exception is stored as it is and carried into the copy that create builds.
     */
    public ReportError(Exception exc, DashboardFragment dashboardFragment, Continuation continuation) {
        super(2, continuation);
        this.error = exc;
        this.fragment = dashboardFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ReportError(this.error, this.fragment, continuation);
    }
}
