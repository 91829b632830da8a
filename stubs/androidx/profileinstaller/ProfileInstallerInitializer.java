package androidx.profileinstaller;

/** Stand-in for AndroidX ProfileInstaller's startup initializer (the library is not part of this build). */
public final class ProfileInstallerInitializer {
}
