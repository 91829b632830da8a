package coroutines

/** kotlinx.coroutines' CoroutineScope under the name the app's Kotlin uses. */
typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
