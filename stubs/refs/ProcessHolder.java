package refs;

/** Kotlin's Ref.ObjectRef (a captured var) holding a Process, with its element named process. */
public final class ProcessHolder {
    public Object process;
}
