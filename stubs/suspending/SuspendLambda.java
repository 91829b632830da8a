package suspending;

import kotlin.coroutines.Continuation;

/** Kotlin's coroutine body base (kotlin.coroutines.jvm.internal.SuspendLambda) under the name the app uses. */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    protected SuspendLambda(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
