/*
 * Holds resume state for DashboardFragment.runRootCommand: the value it is resumed with, a label,
 * and slots such as processHolder, whose Ref.ObjectRef type is the one WaitProcessCoroutine reads
 * a Process from. On resume, invokeSuspend records the result, sets the flag bit on label and
 * calls runRootCommand again, passing itself as the continuation.
 */
package app.ota;

import com.lantedor.toolkit.ui.dashboard.DashboardFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class DashboardStepContinuation extends ContinuationImpl {
    public DashboardFragment fragment;
    public Ref.ObjectRef processHolder;
    public String command;
    public String output;
    public Object result;
    public int label;
    public final DashboardFragment owner;

    public DashboardStepContinuation(DashboardFragment dashboardFragment, Continuation continuation) {
        super(continuation);
        this.owner = dashboardFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return DashboardFragment.runRootCommand(this.owner, null, this);
    }
}
