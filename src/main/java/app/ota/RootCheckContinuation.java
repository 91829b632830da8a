/*
 * Holds resume state for DashboardFragment.checkOnIoDispatcher: the value it is resumed with and
 * its label. On resume, invokeSuspend stores the result, sets the flag bit and calls
 * checkOnIoDispatcher again, passing itself as the continuation.
 */
package app.ota;

import com.lantedor.toolkit.ui.dashboard.DashboardFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RootCheckContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DashboardFragment fragment;

    public RootCheckContinuation(DashboardFragment dashboardFragment, Continuation continuation) {
        super(continuation);
        this.fragment = dashboardFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return DashboardFragment.checkOnIoDispatcher(this.fragment, this);
    }
}
