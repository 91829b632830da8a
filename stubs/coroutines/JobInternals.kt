package coroutines

import concurrent.LockFreeLinkedListNode
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/*
 * Called-members stand-ins for the kotlinx.coroutines job internals that the copies in src/main/java/coroutines
 * name (DisposableHandle, Incomplete, NodeList, CompletedExceptionally, JobNode, JobSupport,
 * CancellableContinuationImpl). Those copies are library internals that no app class starts; they only compile.
 */

/** DisposableHandle. */
interface Detachable {
    fun detach()
}

/** Incomplete: a job state that is not final yet, with its node list if it has one. */
interface IncompleteState {
    val isActive: Boolean
    val list: NodeList?
}

/** NodeList: the list head of a job's nodes. */
class NodeList : LockFreeLinkedListNode()

/** CompletedExceptionally: a state holding the failure. */
open class FailedState(@JvmField val cause: Throwable)

/** JobCancellingNode. */
abstract class CancellingNode : JobBoundNode()

/** CancellableContinuationImpl, the members the cancellation handler calls. */
interface ResumableContinuation {
    val delegate: Any?
    fun isReusable(): Boolean
    fun cancel(cause: Throwable?): Boolean
    fun detachChild()
}

/** JobSupport: holds the job state, swapped through [stateUpdater]. */
abstract class JobBase {
    @Volatile
    @JvmField
    var state: Any? = null

    fun state(): Any? = state

    abstract fun cancellationCause(): CancellationException

    companion object {
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<JobBase, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(JobBase::class.java, Any::class.java, "state")
    }
}

/** EMPTY_ACTIVE: the state of an active job with no nodes. */
val emptyActive: IncompleteState = object : IncompleteState {
    override val isActive: Boolean get() = true
    override val list: NodeList? get() = null
}
