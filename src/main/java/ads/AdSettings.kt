package ads

import android.content.Context
import app.featureflags.FeatureAccessChecker
import app.notification.PreferenceKeys

/** Ads are shown to users without premium access, and to premium users who chose to see them. */
object AdSettings {
    fun areAdsEnabled(context: Context): Boolean =
        !FeatureAccessChecker().hasPremiumAccess(context) || PreferenceKeys.fmProUserShowAds.getBoolean(context)

    /** Whether a list shows its ad rows (the report lists ask it under this name). */
    fun shouldShowAds(context: Context): Boolean = areAdsEnabled(context)
}
