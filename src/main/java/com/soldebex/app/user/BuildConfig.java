package com.soldebex.app.user;

/**
 * What the Android build generates for the app as BuildConfig (this Maven build does not): the
 * build type the code reads. This build is the release build.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
}
