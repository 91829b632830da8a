@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package support

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.updateUndispatchedCompletion
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** kotlinx.coroutines' delay, handleCoroutineException and updateUndispatchedCompletion under the names the app calls. */
object CoroutineUtils {
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

    @OptIn(InternalCoroutinesApi::class)
    @JvmStatic
    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) =
        kotlinx.coroutines.handleCoroutineException(context, exception)

    /** The undispatched coroutine whose thread context is saved, or null. */
    @JvmStatic
    fun updateUndispatchedCompletion(continuation: Continuation<*>, context: CoroutineContext, oldValue: Any?): UndispatchedCompletion? =
        continuation.updateUndispatchedCompletion(context, oldValue)?.let { UndispatchedCompletion(it) }

    class UndispatchedCompletion internal constructor(private val coroutine: kotlinx.coroutines.UndispatchedCoroutine<*>) {
        fun clearThreadContext(): Boolean = coroutine.clearThreadContext()
    }
}
