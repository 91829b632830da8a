/*
 * Checks for root by running "su -c id" and posts the yes/no answer to the fragment's uiHandler in
 * a StatusRunnable, so the UI sees it on the handler's thread. invoke runs a fresh instance once
 * with Unit and returns Unit. The body has no suspension point, and waitFor holds the calling
 * thread until su exits.
 */
package app.ota;

import com.lantedor.toolkit.ui.dashboard.DashboardFragment;

import callbacks.StatusRunnable;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

public final class RootCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DashboardFragment fragment;

    public RootCheckCoroutine(DashboardFragment dashboardFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = dashboardFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RootCheckCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        RootCheckCoroutine coroutine = (RootCheckCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Starts false, so every failure path below leaves the answer false.
        boolean rooted = false;
        try {
            // Only exit code 0 counts as rooted. waitFor blocks until su ends, for example while a
            // root prompt is pending. destroy then closes the process's streams.
            Process process = Runtime.getRuntime().exec(new String[]{"su", "-c", "id"});
            try {
                if (process.waitFor() == 0) {
                    rooted = true;
                }
            } finally {
                process.destroy();
            }
        } catch (Exception unused) {
            // no su binary or denied: treated as not rooted
        }
        DashboardFragment dashboardFragment = this.fragment;
        // Posted on every path, including failures, so the UI always receives a rooted or
        // not-rooted answer.
        dashboardFragment.uiHandler.post(new StatusRunnable(3, dashboardFragment, rooted));
        return Unit.INSTANCE;
    }
}
