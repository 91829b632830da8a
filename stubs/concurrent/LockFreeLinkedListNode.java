package concurrent;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Called-members stand-in for kotlinx.coroutines.internal.LockFreeLinkedListNode, named as the copies in
 * src/main/java/coroutines call it: a node whose next link (or its RemovedNode wrapper) is swapped atomically.
 */
public class LockFreeLinkedListNode {
    public volatile Object nextRef = this;
    public volatile Object removedRef;

    public static final AtomicReferenceFieldUpdater<LockFreeLinkedListNode, Object> nextUpdater =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeLinkedListNode.class, Object.class, "nextRef");
    public static final AtomicReferenceFieldUpdater<LockFreeLinkedListNode, Object> removedRefUpdater =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeLinkedListNode.class, Object.class, "removedRef");

    public Object next() {
        return nextRef;
    }

    /** This stand-in keeps no back links, so a node marked removed needs no further repair. */
    public void finishRemoval() {
    }
}
