package util;

/** The download address of an app release: prefix, version code, suffix. */
public final class UpdateUrls {
    private UpdateUrls() {
    }

    public static String build(String prefix, int versionCode, String suffix) {
        return prefix + versionCode + suffix;
    }
}
