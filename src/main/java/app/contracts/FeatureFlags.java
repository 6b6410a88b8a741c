package app.contracts;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import kotlinx.coroutines.flow.Flow;

/**
 * Environment and device checks, nearly all keyed on a Context. isContextReady needs a
 * ContextWrapper and isAppInForeground an Application. The members no caller reads answer false.
 */
public interface FeatureFlags {

    /**
     * Whether the first-generation onboarding host shows its "new" layout; no setting switches it
     * on, so the host shows the onboarding steps of activity_onboarding.
     */
    static boolean useNewOnboarding() {
        return false;
    }

    /**
     * Whether the legacy base map shows its centre marker (ic_map_center_marker at the map's start
     * position); no setting switches it on.
     */
    static boolean isCenterMarkerEnabled() {
        return false;
    }

    boolean isNetworkAvailable(Context context);

    default boolean isBiometricSetup(Context context) { return false; }

    boolean isBluetoothEnabled(Context context);

    boolean isCameraAvailable(Context context);

    default boolean isAppJustInstalled(Context context) { return false; }

    boolean isNotificationAllowed(Context context);

    boolean isGpsEnabled(Context context);

    default boolean isDarkMode(Context context) { return false; }

    boolean isTablet(Context context);

    boolean isRooted(Context context);

    default boolean isEmulator(Context context) { return false; }

    boolean isRegistered(Context context);

    /**
     * The only member not returning boolean. It yields a flow of the pro access for the given
     * Context.
     */
    Flow<Boolean> getBillingClient(Context context);

    boolean isLocationEnabled(Context context);

    boolean isMapsAvailable(Context context);

    default boolean isLicensePlateValid(Context context) { return false; }

    boolean isUpdateRequired(Context context);

    boolean isContextReady(ContextWrapper wrapper);

    boolean isAppInForeground(Application application);

    boolean isFirstRun(Context context);

    boolean isAccessibilityOn(Context context);

    boolean isOfflineMode(Context context);

    boolean isBatteryOptimized(Context context);

    default boolean isDeepLinkOpen(Context context) { return false; }

    boolean isVoiceEnabled(Context context);

    default boolean isSoundEnabled(Context context) { return false; }

    default boolean isLocationPermissionGranted(Context context) { return false; }

    boolean isAdsEnabled(Context context);
}
