package concurrent;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Called-members stand-in for kotlinx.coroutines.internal.DispatchedContinuation, named as the copies in
 * src/main/java/coroutines call it: the wrapped continuation, its thread-context element count and the field
 * a reusable continuation is parked in.
 */
public class DispatchedContinuation<T> implements Continuation<T> {
    /** A continuation resumed with the raw (boxed) Result value, as on the JVM. */
    public interface Resumable<T> extends Continuation<T> {
        @Override
        void resumeWith(Object result);
    }

    public final Resumable<T> continuation;
    public final Object countOrElement;
    public volatile Object reusable;

    @SuppressWarnings("rawtypes")
    public static final AtomicReferenceFieldUpdater<DispatchedContinuation, Object> reusableUpdater =
            AtomicReferenceFieldUpdater.newUpdater(DispatchedContinuation.class, Object.class, "reusable");

    public DispatchedContinuation(Resumable<T> continuation, Object countOrElement) {
        this.continuation = continuation;
        this.countOrElement = countOrElement;
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        continuation.resumeWith(result);
    }
}
