package app.contracts;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import flow.internal.WarningsSettingsRequest;

/**
 * Environment and device checks, nearly all keyed on a Context. isContextReady needs a
 * ContextWrapper and isAppInForeground an Application.
 */
public interface FeatureFlags {

    boolean isNetworkAvailable(Context context);

    boolean isBiometricSetup(Context context);

    boolean isBluetoothEnabled(Context context);

    boolean isCameraAvailable(Context context);

    boolean isAppJustInstalled(Context context);

    boolean isNotificationAllowed(Context context);

    boolean isGpsEnabled(Context context);

    boolean isDarkMode(Context context);

    boolean isTablet(Context context);

    boolean isRooted(Context context);

    boolean isEmulator(Context context);

    boolean isRegistered(Context context);

    /**
     * The only member not returning boolean. It yields a WarningsSettingsRequest for the given
     * Context.
     */
    WarningsSettingsRequest getBillingClient(Context context);

    boolean isLocationEnabled(Context context);

    boolean isMapsAvailable(Context context);

    boolean isLicensePlateValid(Context context);

    boolean isUpdateRequired(Context context);

    boolean isContextReady(ContextWrapper wrapper);

    boolean isAppInForeground(Application application);

    boolean isFirstRun(Context context);

    boolean isAccessibilityOn(Context context);

    boolean isOfflineMode(Context context);

    boolean isBatteryOptimized(Context context);

    boolean isDeepLinkOpen(Context context);

    boolean isVoiceEnabled(Context context);

    boolean isSoundEnabled(Context context);

    boolean isLocationPermissionGranted(Context context);

    boolean isAdsEnabled(Context context);
}
