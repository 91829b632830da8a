package app.regex;

import sequences.AbstractSequence;

/**
 * Adds no members of its own. All behaviour comes from AbstractSequence.
 */
public abstract class SequenceBase extends AbstractSequence {
}
