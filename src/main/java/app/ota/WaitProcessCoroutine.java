/*
 * Blocks until the Process in holder.element exits and returns its exit code as an Integer. The
 * Ref.ObjectRef lets the Process be shared with code outside this coroutine. It must hold a
 * Process before invoke, because a null element makes waitFor throw NullPointerException. An
 * interrupted wait leaves as InterruptedException through sneakyThrow.
 */
package app.ota;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

public final class WaitProcessCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Ref.ObjectRef holder;

    public WaitProcessCoroutine(Ref.ObjectRef processHolder, Continuation continuation) {
        super(2, continuation);
        this.holder = processHolder;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new WaitProcessCoroutine(this.holder, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((WaitProcessCoroutine) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            // Cancelling the coroutine does not end this wait; it returns only when the process
            // exits or the thread is interrupted.
            int waitFor = ((Process) this.holder.element).waitFor();
            // Boxed so the exit code fits the Object return type of invokeSuspend; 0 normally
            // means success.
            return new Integer(waitFor);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
