package functions;

/**
 * Kotlin's two-argument function type (kotlin.jvm.functions.Function2) under the name the app uses, on
 * Object as Kotlin's coroutine bodies and lambdas implement it.
 */
public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
