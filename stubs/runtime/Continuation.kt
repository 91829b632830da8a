package runtime

/** Kotlin's Continuation under the name the coroutines copies (src/main/java/coroutines) use. */
typealias Continuation<T> = kotlin.coroutines.Continuation<T>
