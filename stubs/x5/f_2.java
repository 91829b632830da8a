package x5;

/**
 * Kotlin's ScreenFloatValueRegex (private in kotlin-stdlib) under the name the app uses: a = the grammar
 * Double.valueOf accepts (as its Javadoc gives it), checked before a string is parsed as a number.
 */
public final class f_2 {
    public static final e_2 a = new e_2("[\\x00-\\x20]*[+-]?(NaN|Infinity|(((\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?)"
            + "|(0[xX](\\p{XDigit}+\\.?|\\p{XDigit}*\\.\\p{XDigit}+)[pP][+-]?\\d+))[fFdD]?)[\\x00-\\x20]*");

    private f_2() {
    }
}
