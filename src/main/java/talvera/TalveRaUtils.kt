package talvera

import android.content.Context
import app.notification.PreferenceKeys
import app.talvera.TalveRaHelper

/** The trip logging subscription state the main drawer's trip logging item shows. */
object TalveRaUtils {

    /** A plus or dash subscription is running. */
    @JvmStatic
    fun hasSubscription(context: Context): Boolean =
        PreferenceKeys.dashSubscriptionActive.getBoolean(context) ||
            (PreferenceKeys.proSubscriptionActive.getBoolean(context) && PreferenceKeys.proSubscriptionTier.getString(context) == "plus")

    /** Trip logging is available and switched on. */
    @JvmStatic
    fun isActive(context: Context): Boolean = TalveRaHelper.isTalveRaEnabled(context)

    /** A subscription was stored once and its expiry date has passed. */
    @JvmStatic
    fun isSubscriptionExpired(context: Context): Boolean {
        val expireDate = PreferenceKeys.proSubscriptionExpireDate.getLong(context)
        return !hasSubscription(context) && expireDate > 0 && expireDate < System.currentTimeMillis()
    }
}
