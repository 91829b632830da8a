package s5;

/** Kotlin's kotlin.random.Random under the name the app uses. */
public abstract class d_2 extends kotlin.random.Random {
}
