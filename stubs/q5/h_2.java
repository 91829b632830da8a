package q5;

import kotlin.jvm.internal.Lambda;

/** Kotlin's Lambda (the base of a lambda's class) under its renamed name. */
@SuppressWarnings("rawtypes")
public abstract class h_2 extends Lambda {
    protected h_2(int arity) {
        super(arity);
    }
}
