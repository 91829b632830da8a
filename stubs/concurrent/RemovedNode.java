package concurrent;

/** Stand-in for kotlinx.coroutines.internal.Removed: the wrapper that marks a node's next link as removed. */
public final class RemovedNode {
    public final LockFreeLinkedListNode ref;

    public RemovedNode(LockFreeLinkedListNode ref) {
        this.ref = ref;
    }
}
