package app.settings

import android.content.Context
import androidx.preference.PreferenceManager

/**
 * Features the account server switches on for a user (pro subscription or trial granted remotely,
 * trip history, fleet mode, ...). Each is stored as a boolean under its key when the server says so;
 * a feature the server never granted reads as off.
 */
object RemoteFeatures {
    /** The pro subscription the account server reports: the flag SubscriptionSync stores (PreferenceKeys.proSubscriptionActive). */
    const val proSubscription = "pref_pro_subscription_active"
    const val proTrial = "remote_feature_pro_trial"
    const val tripHistory = "remote_feature_trip_history"
    const val liveTracking = "remote_feature_live_tracking"
    const val fleetMode = "remote_feature_fleet_mode"
    const val etaSharing = "remote_feature_eta_sharing"
    const val androidAuto = "remote_feature_android_auto"

    fun isEnabled(context: Context, feature: String): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean(feature, false)
}
