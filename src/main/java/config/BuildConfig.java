package config;

/**
 * The build's flags, which an Android build generates; written here by hand for the build this
 * tree makes: a release build that shows no ads (the ad services are not part of it).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final boolean ADS = false;

    private BuildConfig() {
    }
}
