package q5;

/** Kotlin's Ref.ObjectRef (a captured var) under its renamed name, with its element named h. */
public final class m_2 {
    public Object h;
}
