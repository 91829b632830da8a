package sequences;

/** Kotlin's Sequence under the name the app's text copies use. */
public interface Sequence extends kotlin.sequences.Sequence<Object> {
}
