package continuations;

import kotlin.coroutines.Continuation;

/** Kotlin's ContinuationImpl (the state of a suspend function) under the name the app uses. */
public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    protected ContinuationImpl(Continuation<Object> completion) {
        super(completion);
    }
}
