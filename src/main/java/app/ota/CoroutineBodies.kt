package app.ota

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/*
 * kotlinx.coroutines' withContext and launch for the coroutine bodies written in Java: a SuspendLambda that
 * implements Function2 (scope, continuation) is the suspend block those functions take.
 */

@Suppress("UNCHECKED_CAST")
suspend fun withContext(context: CoroutineContext, body: Function2<Any?, Any?, Any?>): Any? =
    kotlinx.coroutines.withContext(context, body as suspend CoroutineScope.() -> Any?)

@Suppress("UNCHECKED_CAST")
fun CoroutineScope.launch(context: CoroutineContext, body: Function2<Any?, Any?, Any?>): Job =
    launch(context, block = body as suspend CoroutineScope.() -> Unit)
