package support;

/** Kotlin's Continuation under the name the dashboard's continuation classes use. */
public interface Continuation<T> extends kotlin.coroutines.Continuation<T> {
}
