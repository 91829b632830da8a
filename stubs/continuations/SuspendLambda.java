package continuations;

import kotlin.coroutines.Continuation;

/** Kotlin's SuspendLambda (the base of a suspend lambda's class) under the name the app uses. */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    protected SuspendLambda(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
