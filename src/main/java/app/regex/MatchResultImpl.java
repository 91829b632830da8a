/*
 * Keeps the Matcher for one match; groups is not set here and starts as null.
 */
package app.regex;

import kotlin.text.MatchGroupCollection;

import java.util.regex.Matcher;

public final class MatchResultImpl {
    public MatchGroupCollection groups;
    public final Matcher matcher;

    public MatchResultImpl(Matcher matcher, CharSequence matchedString) {
        this.matcher = matcher;
    }
}
