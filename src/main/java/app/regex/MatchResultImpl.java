package app.regex;

import collections.MatchGroupList;

import java.util.regex.Matcher;

public final class MatchResultImpl {
    public MatchGroupList groups;
    public final Matcher matcher;

    /**
     * matchedString is not stored. Only the matcher is kept, and groups starts as null.
     */
    public MatchResultImpl(Matcher matcher, CharSequence matchedString) {
        this.matcher = matcher;
    }
}
