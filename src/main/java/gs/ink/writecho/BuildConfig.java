package gs.ink.writecho;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "gs.ink.writecho";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 260001;
  public static final String VERSION_NAME = "26.0.1";
}
