package runtime;

/** A Kotlin function taking its arguments as one array (kotlin.jvm.functions.FunctionN), as the app calls it. */
public interface FunctionBase {
    Object invoke(FunctionArgs args);
}
