package j5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Kotlin's SuspendLambda under its renamed name, whose subclasses name invoke g and invokeSuspend j: the
 * coroutine machinery's calls are handed on to those.
 */
public abstract class h_2 extends SuspendLambda {
    protected h_2(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    /** invoke(receiver, completion). */
    public abstract Object g(Object receiver, Object completion);

    /** invokeSuspend(result). */
    public abstract Object j(Object result);

    public Object invoke(Object receiver, Object completion) {
        return g(receiver, completion);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return j(result);
    }
}
