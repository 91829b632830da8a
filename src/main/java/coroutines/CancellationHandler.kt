/*
 * Handles job cancellation for a ResumableContinuation registered as a CancellingNode. For a
 * reusable continuation, it first tries to hand the cancellation cause to the reusable slot of the
 * DispatchedContinuation. Only when that slot does not take the cause does it cancel the
 * continuation directly, and it then detaches the continuation unless it is reusable.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package coroutines

import concurrent.DispatchedContinuation
import kotlinx.coroutines.internal.REUSABLE_CLAIMED

public class CancellationHandler(@JvmField val continuation: ResumableContinuation) : CancellingNode() {

    override fun onCancellation(cause: Throwable?) {
        val cancellationException = job.cancellationCause()
        // true when a reusable continuation took over the cancellation itself
        var postponed = false
        if (continuation.isReusable()) {
            val dispatched = continuation.delegate as DispatchedContinuation<*>
            outer@ while (true) {
                val raw = DispatchedContinuation.reusableUpdater.get(dispatched)
                val marker = REUSABLE_CLAIMED
                // REUSABLE_CLAIMED means the continuation is being reused right now, so the cause
                // is stored in the slot for that reuse instead of cancelling here.
                if (raw == marker) {
                    while (true) {
                        if (DispatchedContinuation.reusableUpdater.compareAndSet(dispatched, marker, cancellationException)) {
                            postponed = true
                            break@outer
                        }
                        if (DispatchedContinuation.reusableUpdater.get(dispatched) !== marker) {
                            continue@outer
                        }
                    }
                }
                else if (raw !is Throwable) {
                    // Any other non-Throwable value is cleared to null, and control falls through
                    // to direct cancellation.
                    while (!DispatchedContinuation.reusableUpdater.compareAndSet(dispatched, raw, null)) {
                        if (DispatchedContinuation.reusableUpdater.get(dispatched) !== raw) {
                            continue@outer
                        }
                    }
                    break
                }
                postponed = true
                break // raw is Throwable
            }
        }
        if (!postponed) {
            continuation.cancel(cancellationException)
            if (!continuation.isReusable()) continuation.detachChild()
        }
    }

    override fun invoke(cause: Any?): Any? {
        onCancellation(cause as Throwable?)
        return Unit
    }
}
