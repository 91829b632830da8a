package runtime;

/**
 * The app's calls under Kotlin's renamed runtime Intrinsics, with the arguments in the app's order, handed on to
 * kotlin-stdlib, and the root check's own search of PATH (findInPath).
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static void throwUninitializedPropertyAccessException(String property) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(property);
    }

    /** checkNotNullExpressionValue, with the expression first. */
    public static void checkNotNullExpressionValue(String expression, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNullParameter, with the name first. */
    public static void checkNotNullParameter(String name, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    /** Kotlin's mapCapacity: the HashMap capacity that holds this many entries without growing. */
    public static int mapCapacity(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }

    /** Every executable file named so in the directories of PATH, in PATH order. */
    public static java.util.List<String> findInPath(String name) {
        java.util.List<String> found = new java.util.ArrayList<>();
        String path = System.getenv("PATH");
        if (path == null) {
            return found;
        }
        for (String dir : path.split(java.io.File.pathSeparator)) {
            java.io.File file = new java.io.File(dir, name);
            if (!dir.isEmpty() && file.isFile() && file.canExecute()) {
                found.add(file.getAbsolutePath());
            }
        }
        return found;
    }
}
