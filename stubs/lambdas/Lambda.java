package lambdas;

/** Kotlin's lambda base class (kotlin.jvm.internal.Lambda) under the name the app uses. */
@SuppressWarnings("rawtypes")
public abstract class Lambda extends kotlin.jvm.internal.Lambda<Object> {
    public Lambda(int arity) {
        super(arity);
    }
}
