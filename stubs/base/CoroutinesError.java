package base;

/** Stand-in for kotlinx.coroutines' CoroutinesInternalError: a fault inside the coroutines machinery. */
public final class CoroutinesError extends Error {
    public CoroutinesError(String message, Throwable cause) {
        super(message, cause);
    }
}
