/*
 * A list node bound to one JobBase that presents itself as an active incomplete state with no
 * list. detach() takes it out of the job. If the job's state holds a list, it marks this node
 * removed by setting its next pointer to a RemovedNode of its successor. If the node is itself the
 * job's state, that state is CAS-replaced with emptyActive.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package coroutines

import concurrent.LockFreeLinkedListNode
import concurrent.RemovedNode
import kotlinx.coroutines.hexAddress

abstract class JobBoundNode : LockFreeLinkedListNode(), Detachable, IncompleteState, (Any?) -> Any? {
    lateinit var job: JobBase

    final override val isActive: Boolean get() = true
    final override val list: NodeList? get() = null

    abstract fun onCancellation(cause: Throwable?)

    final override fun detach() {
        val job = job
        while (true) {
            val node = job.state()
            if (node !is JobBoundNode) {
                if (node is IncompleteState && node.list != null) {
                    // unlink this node from the job's node list
                    while (true) {
                        val next = next()
                        // Stops if this node is already marked removed or links only to itself.
                        if (next is RemovedNode || next === this) return
                        next as LockFreeLinkedListNode
                        var removed = LockFreeLinkedListNode.removedRefUpdater.get(next) as RemovedNode?
                        if (removed == null) {
                            removed = RemovedNode(next)
                            LockFreeLinkedListNode.removedRefUpdater.lazySet(next, removed)
                        }
                        while (true) {
                            if (LockFreeLinkedListNode.nextUpdater.compareAndSet(this, next, removed)) {
                                next.finishRemoval()
                                return
                            }
                            // A CAS that failed while next is unchanged is retried; if next has
                            // changed, it is read again.
                            if (LockFreeLinkedListNode.nextUpdater.get(this) !== next) break
                        }
                    }
                }
                return
            }
            if (node !== this) return
            // this node is the job's single state: replace it with the empty state
            val empty = emptyActive
            do {
                // Retries while the state still equals this node. Once another thread changes the
                // state, the outer loop examines the new one.
                if (JobBase.stateUpdater.compareAndSet(job, node, empty)) return
            } while (JobBase.stateUpdater.get(job) === node)
        }
    }

    final override fun toString(): String = "${javaClass.simpleName}@${hexAddress}[job@${job.hexAddress}]"
}
