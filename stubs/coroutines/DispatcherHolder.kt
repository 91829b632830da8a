package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** kotlinx.coroutines' Dispatchers.IO under the name the app uses. */
object DispatcherHolder {
    @JvmStatic
    val io: CoroutineDispatcher get() = Dispatchers.IO
}
