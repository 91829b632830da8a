package p5;

import kotlin.jvm.functions.Function0;

/** Kotlin's no-argument function type (Function0) under its renamed name, whose implementers name invoke b. */
public interface a_2<R> extends Function0<R> {
    R b();

    @Override
    default R invoke() {
        return b();
    }
}
