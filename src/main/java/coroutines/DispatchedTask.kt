/*
 * Base class for a task that resumes a coroutine when a scheduler runs it. run() installs the
 * continuation's thread context, takes the state from the subclass and turns it into a Result.
 * That Result is the job's cancellation cause when a cancellable resume mode finds the job
 * inactive, the stored failure, or the state cast to T. The thread context is then restored.
 * Exceptions thrown by this machinery are wrapped in CoroutinesInternalError and sent to the
 * context's exception handler.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(InternalCoroutinesApi::class)

package coroutines

import concurrent.DispatchedContinuation
import kotlinx.coroutines.CoroutinesInternalError
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion
import scheduling.Task
import scheduling.TaskContexts
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.createFailure

public abstract class DispatchedTask<in T>(
    @JvmField public var resumeMode: Int
) : Task(0L, TaskContexts.nonBlocking) {

    public abstract val delegate: Continuation<T>

    /**
     * Only a FailedState counts as an exception. Any other state, null included, goes down the
     * success path.
     */
    public open fun getExceptionalResult(state: Any?): Throwable? = (state as? FailedState)?.cause

    @Suppress("UNCHECKED_CAST")
    public open fun <T> getSuccessfulResult(state: Any?): T {
        return state as T
    }

    abstract fun takeState(): Any?

    abstract fun cancelResult(state: Any?, cause: CancellationException)

    final override fun run() {
        var fatalResult: Any? = Unit
        val taskContext = this.taskContext
        try {
            // run() expects a DispatchedContinuation delegate; any other delegate throws here and
            // is reported through handleFatalException.
            val delegate = delegate as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val countOrElement = delegate.countOrElement
            val context = continuation.context
            val oldValue = updateThreadContext(context, countOrElement)
            // NO_THREAD_ELEMENTS means nothing was installed, so there is no undispatched
            // completion to track.
            val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
                continuation.updateUndispatchedCompletion(context, oldValue)
            } else null
            try {
                val ctx = continuation.context
                val state = takeState()
                val exception = getExceptionalResult(state)
                // only the cancellable resume modes look at the job
                val job = if (exception == null && (resumeMode == 1 || resumeMode == 2)) ctx[Job] else null
                val result = when {
                    job != null && !job.isActive -> {
                        val cause = (job as JobBase).cancellationCause()
                        // The subclass sees the state it is discarding before the cancellation
                        // cause is delivered.
                        cancelResult(state, cause)
                        createFailure(cause)
                    }
                    exception != null -> createFailure(exception)
                    else -> getSuccessfulResult<T>(state)
                }
                continuation.resumeWith(result)
            }
            finally {
                // The context is restored only when there is no undispatched completion or its
                // clearThreadContext() returns true.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    restoreThreadContext(context, oldValue)
                }
            }
        }
        catch (e: Throwable) {
            try {
                taskContext.javaClass
            }
            catch (e1: Throwable) {
                fatalResult = createFailure(e1)
            }
            handleFatalException(e, (fatalResult as? Result.Failure)?.exception)
            return
        }
        try {
            taskContext.javaClass
        }
        catch (e: Throwable) {
            fatalResult = createFailure(e)
        }
        // On the normal path this returns at once unless the taskContext access failed.
        handleFatalException(null, (fatalResult as? Result.Failure)?.exception)
    }

    public fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception == null && finallyException == null) return
        if (exception != null && finallyException != null) {
            exception.addSuppressed(finallyException)
        }
        val cause = exception ?: finallyException
        // cause is non-null here, because the first check returned when both were null.
        val reason = CoroutinesInternalError("Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            cause!!
        )
        handleCoroutineException(delegate.context, reason)
    }
}
