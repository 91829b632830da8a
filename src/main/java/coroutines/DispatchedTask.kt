package coroutines

import base.CoroutinesError
import base.Outcome
import concurrent.DispatchedContinuation
import keys.JobKey
import runtime.Continuation
import runtime.RuntimeHelpers
import scheduling.Task
import scheduling.TaskContexts
import support.CoroutineUtils
import java.util.concurrent.CancellationException

public abstract class DispatchedTask<in T>(
    @JvmField public var resumeMode: Int
) : Task(0L, TaskContexts.nonBlocking) {

    public abstract val delegate: Continuation<T>

    /**
     * Only a FailedState is exceptional. Every other state is returned as the success value.
     */
    public open fun getExceptionalResult(state: Any?): Throwable? = (state as? FailedState)?.cause

    @Suppress("UNCHECKED_CAST")
    public open fun <T> getSuccessfulResult(state: Any?): T {
        return state as T
    }

    abstract fun takeState(): Any?

    abstract fun cancelResult(state: Any?, cause: CancellationException)

    /**
     * Runs the resume under the coroutine's thread context and always restores it. Any throwable
     * is reported through handleFatalException instead of escaping run.
     */
    final override fun run() {
        var fatalResult: Any? = Unit
        val taskContext = this.taskContext
        try {
            val delegate = delegate as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val countOrElement = delegate.countOrElement
            val context = continuation.context
            val oldValue = RuntimeHelpers.updateThreadContext(context, countOrElement)
            // An undispatched completion is looked up only when thread elements were actually
            // changed.
            val undispatchedCompletion = if (oldValue !== RuntimeHelpers.noThreadElements) {
                CoroutineUtils.updateUndispatchedCompletion(continuation, context, oldValue)
            } else null
            try {
                val ctx = continuation.context
                val state = takeState()
                val exception = getExceptionalResult(state)
                // only the cancellable resume modes look at the job
                val job = if (exception == null && (resumeMode == 1 || resumeMode == 2)) ctx.get(JobKey.instance) as Job? else null
                val result = when {
                    job != null && !job.isActive -> {
                        val cause = (job as JobBase).cancellationCause()
                        cancelResult(state, cause)
                        RuntimeHelpers.createFailure(cause)
                    }
                    exception != null -> RuntimeHelpers.createFailure(exception)
                    else -> getSuccessfulResult<T>(state)
                }
                continuation.resumeWith(result)
            }
            finally {
                // With an undispatched completion, the context is restored only if
                // clearThreadContext reports it should be.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    RuntimeHelpers.restoreThreadContext(context, oldValue)
                }
            }
        }
        catch (e: Throwable) {
            try {
                // fatalResult stays Unit unless this access throws, so exceptionOrNull yields null
                // on the normal path.
                taskContext.javaClass
            }
            catch (e1: Throwable) {
                fatalResult = RuntimeHelpers.createFailure(e1)
            }
            handleFatalException(e, Outcome.exceptionOrNull(fatalResult))
            return
        }
        try {
            taskContext.javaClass
        }
        catch (e: Throwable) {
            fatalResult = RuntimeHelpers.createFailure(e)
        }
        handleFatalException(null, Outcome.exceptionOrNull(fatalResult))
    }

    public fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        // With both present, the finally-stage exception is kept as suppressed on the primary one.
        if (exception == null && finallyException == null) return
        if (exception != null && finallyException != null) {
            exception.addSuppressed(finallyException)
        }
        val cause = exception ?: finallyException
        val reason = CoroutinesError("Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            cause!!
        )
        CoroutineUtils.handleCoroutineException(delegate.context, reason)
    }
}
