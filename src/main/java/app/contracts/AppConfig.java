package app.contracts;

import android.app.Notification;
import android.content.Context;

import account2.AccountManager;
import appconfig.AppVariant;
import app.cits4.BaseCitsService;
import app.language.Language;
import app.language.LanguageManager;
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile;
import app.route.AppRouteService;
import app.ui.animation.EarlyWarningListener;

import java.util.Map;

/**
 * App-wide configuration and services. isDebugBuild, getVersionCode, isProduction,
 * getActiveVehicle, getAnalyticsTracker and the other no-argument members take no Context.
 */
public interface AppConfig {

    /** The stored payment method of the legacy parking account (Parking4411Api), as RC keeps it. */
    app.prefs.PreferenceValue<String> paymentMethod = app.base.config.RC.PARKING_4411_PAYMENT_METHOD;

    /** The stored IBAN of the legacy parking account. */
    app.prefs.PreferenceValue<String> paymentIban = app.base.config.RC.PARKING_4411_IBAN;

    /** The stored (masked) card number of the legacy parking account. */
    app.prefs.PreferenceValue<String> paymentCardNumber = app.base.config.RC.PARKING_4411_CARD_NUMBER;

    /**
     * A pending request to turn parking on: the register flow's enable step carries it out on resume
     * and then resets it. No stored value of the code is this flag, so it has a key of its own.
     */
    app.prefs.PreferenceValue<Boolean> parkingFeature = new app.prefs.PreferenceValue<>("parkingFeature", false);

    /** The sound packs the user bought (stored as JSON), which the remove-personal-data screen offers to remove. */
    app.prefs.PreferenceValue<java.util.List<nl.talririx.models.enums.SoundPacks>> SOUND_PACKS = app.notification.PreferenceKeys.purchasedSoundPacks;

    String getAppName(Context context);

    String getAppVersion(Context context);

    String getBuildFlavor(Context context);

    boolean isDebugBuild();

    /**
     * Context-taking counterpart of isDebugBuild.
     */
    boolean isDebugBuildContext(Context context);

    int getVersionCode();

    String getUserAgent(Context context);

    /**
     * remoteConfig is a raw Map, so key and value types are not constrained here.
     */
    void applyRemoteConfig(Map remoteConfig);

    boolean isFirstLaunch(Context context);

    String getInstallerPackage(Context context);

    boolean hasNetworkAccess(Context context);

    /**
     * params is typed String to String, unlike the raw Map of applyRemoteConfig.
     */
    void trackEvent(Context context, String eventName, Map<String, String> params);

    AppRouteService getPreferences(Context context);

    AppVariant getAnalyticsTracker();

    void initialize(Context context);

    boolean isProduction();

    AccountManager getImageLoader(Context context);

    BaseVehicleProfile getActiveVehicle();

    BaseCitsService getDatabase(Context context);

    LanguageManager getNetworkClient();

    ProgressCallback getLogger();

    boolean isTripStatisticsEnabled();

    Notification buildNotification(Context context);

    boolean isPermissionGranted(Context context);

    String getDeviceId(Context context);

    String getUserId(Context context);

    String getCountryCode(Context context);

    EarlyWarningListener getSettingsStore();

    Language getSessionManager();

    boolean isLoggedIn(Context context);

    /** The map screen that MainMapFragment hosts as its child (a new fragment on each call). */
    androidx.fragment.app.Fragment getMapFragment();
}
