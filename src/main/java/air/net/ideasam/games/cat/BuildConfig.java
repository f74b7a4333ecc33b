package air.net.ideasam.games.cat;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "air.net.ideasam.games.cat";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1006022;
  public static final String VERSION_NAME = "1.6.22";
}
