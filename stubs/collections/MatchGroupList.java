package collections;

/** Kotlin's MatchGroupCollection (the groups of a regex match) under the name the app's text copies use. */
public interface MatchGroupList extends kotlin.text.MatchGroupCollection {
}
