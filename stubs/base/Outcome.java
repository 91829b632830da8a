package base;

import kotlin.Result;

/** Kotlin's Result.exceptionOrNull on a raw (boxed) Result value, under the name the coroutines copies call. */
public final class Outcome {
    private Outcome() {
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
