package pl.miberen.logger;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "pl.miberen.logger";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 30522000;
    public static final String VERSION_NAME = "3.5.22";
}
