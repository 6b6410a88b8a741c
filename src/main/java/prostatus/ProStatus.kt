package prostatus

import android.content.Context
import app.featureflags.FeatureAccessChecker
import app.notification.AppPrefs
import app.notification.PreferenceKeys
import javax.inject.Inject

/**
 * The injected pro-status check (the callers knew it under several R8 names). It answers only from
 * the subscription state that the account sync stores (SubscriptionSync, InAppPurchaseUtil), the
 * same flags the menu and the profile read: a dash or plus subscription, superhero, the pro
 * subscription, or the older pro product.
 */
open class ProStatus @Inject constructor() {

    fun isPro(context: Context): Boolean =
        FeatureAccessChecker().isPlusUser(context) ||
            AppPrefs.getBooleanPref(context, AppPrefs.fmSuperheroActive) ||
            PreferenceKeys.proSubscriptionActive.getBoolean(context) ||
            AppPrefs.getBooleanPref(context, AppPrefs.fmProActive)

    fun isProActive(context: Context): Boolean = isPro(context)

    /** Read before a reward is applied: pro already running, so the reward extends it. */
    fun isExtended(context: Context): Boolean = isPro(context)

    /** True when pro is already owned, so the purchase is skipped. */
    fun loadProducts(context: Context): Boolean = isPro(context)

    fun isCalendarAvailable(context: Context): Boolean = isPro(context)

    fun isAvailable(context: Context): Boolean = isPro(context)

    fun isActive(context: Context): Boolean = isPro(context)

    /** The route search's contacts entry is offered to pro users (RouteActivityViewModel.contactsSettings). */
    fun isEnabled(context: Context): Boolean = isPro(context)
}
