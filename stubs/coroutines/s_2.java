package coroutines;

/** kotlinx.coroutines' CoroutineScope under its renamed name (the dashboard steps import it). */
public interface s_2 extends kotlinx.coroutines.CoroutineScope {
}
