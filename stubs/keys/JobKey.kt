package keys

import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/** kotlinx.coroutines' Job.Key (the context key of a coroutine's Job) under the name the app uses. */
object JobKey {
    @JvmField
    val instance: CoroutineContext.Key<Job> = Job
}
