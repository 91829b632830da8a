package runtime;

/** The arguments handed to a FunctionBase. */
public final class FunctionArgs {
    public final Object[] values;

    public FunctionArgs(Object... values) {
        this.values = values;
    }
}
