package app.regex;

import kotlin.sequences.Sequence;

/**
 * Adds no members of its own. Subclasses give the iterator.
 */
public abstract class SequenceBase implements Sequence<Object> {
}
