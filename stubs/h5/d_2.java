package h5;

/** Kotlin's Continuation under its renamed name (the dashboard steps import it). */
public interface d_2<T> extends kotlin.coroutines.Continuation<T> {
}
