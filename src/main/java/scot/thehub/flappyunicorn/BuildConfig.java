package scot.thehub.flappyunicorn;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "scot.thehub.flappyunicorn";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2010061449;
  public static final String VERSION_NAME = "1.2.1";
}
