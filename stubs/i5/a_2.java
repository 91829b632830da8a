package i5;

/**
 * Kotlin's CoroutineSingletons under its renamed name. The dashboard steps only read COROUTINE_SUSPENDED into
 * a local they never use (none of them suspends).
 */
public enum a_2 {
    COROUTINE_SUSPENDED
}
