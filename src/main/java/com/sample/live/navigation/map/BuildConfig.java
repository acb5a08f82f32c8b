package com.sample.live.navigation.map;

final public class BuildConfig {
    public final static String APPLICATION_ID = "com.earthmap.navigation.marinetracker.studio";
    public final static String BUILD_TYPE = "release";
    public final static boolean DEBUG = false;
    public final static String VERSION_NAME = "11.9";
    public final static int VERSION_CODE = 20;
}
