package sequences;

/** A base for Kotlin sequences; subclasses give iterator(). */
public abstract class AbstractSequence implements Sequence {
}
