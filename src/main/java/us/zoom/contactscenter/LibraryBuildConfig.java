/*
 * Compile-time build constants: package name, release build type, debug and internal flags off,
 * and a version label.
 */
package us.zoom.contactscenter;

public final class LibraryBuildConfig {
    public static final String PACKAGE_NAME = "us.zoom.contactscenter";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final boolean IS_INTERNAL = false;
    public static final String VERSION_NAME = "3.11.0 (406)";
}
