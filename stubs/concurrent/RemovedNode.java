package concurrent;

/** Stand-in for kotlinx.coroutines.internal.Removed: the wrapper that marks a node's next link as removed. */
public final class RemovedNode {
    public RemovedNode(LockFreeLinkedListNode ref) {
    }
}
