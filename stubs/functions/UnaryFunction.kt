package functions

/** Kotlin's one-argument function type (a completion handler in the coroutines copies). */
typealias UnaryFunction = (Any?) -> Any?
