/*
 * Keeps purchase state in the default shared preferences and starts billing flows through
 * InAppPurchaseManager. Sound-pack ownership is stored as two Gson-encoded lists, purchased and
 * available. setElbeNiaActive reads both lists, edits them and writes each back only when its JSON
 * changed. saveProSubscriptionState stores the fields of a subscription status update, then posts
 * on the Classic bus and may publish the onboarding signal. Purchases either pick a subscription
 * offer token and launch billing, or, for single products, first require a signed-in account.
 * Failures reach callers as an Int passed to the completion callback or as a failed Result.
 */
package app.pro

import android.app.Activity
import android.content.Context
import android.content.Intent
import nl.talririx.features.onboarding.composables.OnboardingActivity
import androidx.preference.PreferenceManager
import app.account.AccountManager
import app.coroutines.CoroutineLauncher
import app.datasource.SourceProvider
import app.dialog.DialogPosition
import app.dialog.CustomViewDialog as PopupDialog
import app.dialogs2.ChoiceDialog
import app.menu.IconData
import app.notification.PreferenceKeys
import app.purchase.InAppPurchaseManager
import com.android.billingclient.api.ProductDetails
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import events.Classic
import kotlinx.coroutines.Dispatchers
import logging2.AppLogger
import nl.talririx.R
import nl.talririx.fmcore.models.data.sealed.StringOrRes
import nl.talririx.fmcore.models.eventbuses.busShowProOnboarding
import nl.talririx.fmx.activities.pro.ProType
import nl.talririx.models.data.purchase.Product
import nl.talririx.models.enums.SoundPacks
import java.util.Date

/**
 * Declares no fields; all state lives in shared preferences and in InAppPurchaseManager.
 */
object InAppPurchaseUtil {

    /**
     * Marks one sound pack as purchased or not. Activating adds it to the purchased list only if
     * it is absent, so repeated calls add no duplicates. Deactivating removes it from both lists,
     * and removing an absent pack changes nothing. Example: purchased [A] and available [A, B],
     * then deactivating A stores [] and [B]. This method never adds to the available list.
     */
    fun setElbeNiaActive(
        context: Context,
        elbeNia: SoundPacks,
        active: Boolean
    ) {

        // Load purchased sound packs
        var elbeNiaPurchaseState: ArrayList<SoundPacks> = ArrayList()
        val purchasedPref = PreferenceKeys.soundPacksPurchased
        val purchasedPrefValue = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(purchasedPref.key, Gson().toJson(purchasedPref.defaultValue))
        // If the stored text can't be decoded, the exception is swallowed and the list stays
        // empty. A stored JSON null also gives an empty list.
        try {
            // Builds the full ArrayList<SoundPacks> type at runtime, so Gson decodes each element
            // as a SoundPacks value and not as a generic object.
            val type = TypeToken.getParameterized(ArrayList::class.java, SoundPacks::class.java).type
            elbeNiaPurchaseState = Gson().fromJson<ArrayList<SoundPacks>?>(purchasedPrefValue, type) ?: ArrayList<SoundPacks>()
        } catch (e: Exception) { }
        // Load sound packs available to the user
        var elbeNiaUserAvailable: ArrayList<SoundPacks> = ArrayList()
        val availablePref = PreferenceKeys.soundPacksAvailable
        val availablePrefValue = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(availablePref.key, Gson().toJson(availablePref.defaultValue))
        try {
            val type = TypeToken.getParameterized(ArrayList::class.java, SoundPacks::class.java).type
            elbeNiaUserAvailable = Gson().fromJson<ArrayList<SoundPacks>?>(availablePrefValue, type) ?: ArrayList()
        } catch (e: Exception) { }

        // Add or remove active sound packs
        if (active && !elbeNiaPurchaseState.contains(elbeNia)) {
            elbeNiaPurchaseState.add(elbeNia)
        } else if(!active) {
            elbeNiaPurchaseState.remove(elbeNia)
            elbeNiaUserAvailable.remove(elbeNia)
        }

        // Save to prefs
        val elbeNiaPurchaseStatePreferenceKey = PreferenceKeys.soundPacksPurchased
        // Re-reads the stored text with the same default as above and compares it with the new
        // encoding, so the preference is written only when the JSON text differs.
        val originalElbeNiaPurchaseStateValue: String? = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(elbeNiaPurchaseStatePreferenceKey.key, Gson().toJson(elbeNiaPurchaseStatePreferenceKey.defaultValue))
        if (originalElbeNiaPurchaseStateValue != Gson().toJson(elbeNiaPurchaseState)) {
            elbeNiaPurchaseStatePreferenceKey.putString2(context, Gson().toJson(elbeNiaPurchaseState))
        }

        // Save to prefs
        val elbeNiaUserAvailablePreferenceKey = PreferenceKeys.soundPacksAvailable
        val originalElbeNiaUserAvailableStateValue: String? = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(elbeNiaUserAvailablePreferenceKey.key, Gson().toJson(elbeNiaUserAvailablePreferenceKey.defaultValue))
        if (originalElbeNiaUserAvailableStateValue != Gson().toJson(elbeNiaUserAvailable)) {
            elbeNiaUserAvailablePreferenceKey.putString2(context, Gson().toJson(elbeNiaUserAvailable))
        }

        val message = "[IAP] Updated ${elbeNia.getName(context)} values: [isElbeniaActive $active]"
        AppLogger.getDefaultLogger()?.info(message)
        // A Crashlytics logging failure is caught and written to AppLogger instead, so it can't
        // abort after the preferences were saved.
        try {
            FirebaseCrashlytics.getInstance().log(message)
        } catch (ex: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", ex)
        }
    }

    /**
     * An unknown product id does nothing, and the callback is then never called.
     */
    fun purchaseByProductId(
        activity: Activity,
        productId: String,
        onPurchaseComplete: (Int) -> Unit
    ) {
        val product = Product.getByProductId(productId)
        if (product != null) {
            purchaseProduct(activity, product, onPurchaseComplete)
        }
    }

    fun saveProSubscriptionState(
        context: Context,
        isSubscriptionValid: Boolean,
        expireDate: Date?,
        isAutoRenew: Boolean?,
        platform: String?,
        tier: String?,
        fleetId: String?,
        useTripHistoryOnDash: Boolean?,
    ) {
        // Fetched through the Hilt entry point because this object isn't injected. It is used only
        // inside the IO coroutine below.
        val source = dagger.hilt.android.EntryPointAccessors.fromApplication(context, SourceProvider::class.java).getSource()

        val proSubscriptionActive = PreferenceKeys.proSubscriptionActive
        // Read before the new flag is written, so proEnabledForLastLogin receives the value from
        // before this update.
        val proPreviouslyActive = proSubscriptionActive.getBoolean(context)
        proSubscriptionActive.putBoolean2(context, isSubscriptionValid)

        // A null expire date is stored as -1.
        PreferenceKeys.proSubscriptionExpireDate.putLong2(context, expireDate?.time ?: -1L)
        if (AccountManager.getInstance(context).user != null) {
            // Only save the state of the proSubscription if an account is in use.
            PreferenceKeys.proEnabledForLastLogin.putBoolean2(context, proPreviouslyActive)
        }
        // A null auto-renew flag is stored as false, and a null platform or tier as an empty
        // string.
        PreferenceKeys.proSubscriptionAutoRenew.putBoolean2(context, isAutoRenew == true)
        PreferenceKeys.proSubscriptionPlatform.putString2(context, platform ?: "")
        PreferenceKeys.proSubscriptionTier.putString2(context, tier ?: "")
        // Runs only when the flag was given. It is saved on the IO dispatcher and
        // talveRaAutoSaveTrips gets the opposite value, so true stores false. The launch is
        // asynchronous, so it may finish after this method returns and after the bus post below.
        if (useTripHistoryOnDash != null) {
            CoroutineLauncher.launch(Dispatchers.IO) {
                source.useTripHistoryOnDash.save(useTripHistoryOnDash)
                if (useTripHistoryOnDash)
                    PreferenceKeys.talveRaAutoSaveTrips.putBoolean2(context, false)
                else
                    PreferenceKeys.talveRaAutoSaveTrips.putBoolean2(context, true)
            }
        }

        AppLogger.logStub("[IAP] Pro subscription updated: [valid $isSubscriptionValid] [expireDate $expireDate] [autoRenew $isAutoRenew] [platform $platform] [tier $tier] [fleetID $fleetId] [useTripHistoryOnDash $useTripHistoryOnDash]")
        // The stored plan changed: the menu re-reads its type (classic, pro, plus) on this bus.
        Classic.instance.post(Unit)

        // Only a valid subscription updates the fleet id (when one is given), resets
        // proSubscriptionExpiredShown and, if pro onboarding hasn't been shown yet, publishes true
        // on busShowProOnboarding. An invalid one leaves the stored fleet id in place.
        if (isSubscriptionValid) {
            if (fleetId != null) {
                PreferenceKeys.fleetClientId.putString2(context, fleetId)
            }
            PreferenceKeys.proSubscriptionExpiredShown.putBoolean2(context, false)
            if (!PreferenceKeys.proOnboardingShown.getBoolean(context))
                busShowProOnboarding.publish(true)
        }
    }

    /**
     * Returns true only when the fetched details hold an offer whose id is exactly "freetrial". A
     * fetch failure, a null offer list or an empty list all give false. The "freetrial-plus" offer
     * id used in the plus flow isn't matched here.
     */
    suspend fun hasFreeTrial(
        inAppPurchaseManager: InAppPurchaseManager
    ): Boolean {
        val productDetails = inAppPurchaseManager.fetchProductDetails(Product.TALRIRIX_PRO_SUBSCRIPTION).getOrNull() ?: return false

        val offers = productDetails.subscriptionOfferDetails ?: return false

        if (offers.isEmpty()) return false

        return offers.any { offer -> offer.offerId == "freetrial" }
    }

    /**
     * Maps the ProType to IconData, then returns the first offer whose base plan id matches. Pro
     * matches the empty base plan id and Pro Plus matches "plus". Start gets a failure, and only
     * after the offers were fetched.
     */
    suspend fun getSubscriptionPlan(inAppPurchaseManager: InAppPurchaseManager, proType: ProType): Result<ProductDetails.SubscriptionOfferDetails> {
        val proType = when (proType) {
            is ProType.ProTypePro -> IconData.PRO
            is ProType.ProTypeStart -> IconData.START
            is ProType.ProTypeProPlus -> IconData.PRO_PLUS
        }

        // getOrThrow rethrows a fetch failure instead of returning it as a failed Result, so
        // callers must handle both an exception and a failure.
        val offers = inAppPurchaseManager.getSubscriptionOffers(Product.TALRIRIX_PRO_SUBSCRIPTION).getOrThrow()

        // Base plan id to match, and the id shown in the error message
        val (basePlanId, basePlanName) = when (proType) {
            // The second value only feeds the error text. For Pro the matched id is empty, while
            // "p1m" is what the message shows.
            IconData.PRO -> "" to "p1m"
            IconData.PRO_PLUS -> "plus" to "plus"
            IconData.START, IconData.DASH -> return Result.failure(IllegalArgumentException("${proType.name} is not allowed"))
        }

        val offer: ProductDetails.SubscriptionOfferDetails? = offers.firstOrNull { it.basePlanId == basePlanId }
        return if (offer != null) {
            Result.success(offer)
        } else {
            Result.failure(IllegalArgumentException("Couldn't find a subscription plan for proType: ${proType.name} with basePlanId: $basePlanName"))
        }
    }

    /**
     * Fetches the subscription product details, chooses an offer token and launches billing. Each
     * failure on the way calls onPurchaseCompleted with 6 and returns without launching.
     */
    suspend fun startProPurchaseFlow(
        inAppPurchaseManager: InAppPurchaseManager,
        activity: Activity,
        isPlusFlow: Boolean,
        onPurchaseCompleted: (Int) -> Unit
    ) {
        val product = Product.TALRIRIX_PRO_SUBSCRIPTION
        val productDetails = InAppPurchaseManager.cachedDetails
        AppLogger.logWithLabel("", "$productDetails")
        val storedOffers = InAppPurchaseManager.cachedDetails.any { it.productId == product.productId }
        val productDetailsResult = inAppPurchaseManager.fetchProductDetails(product)

        // The return inside getOrElse leaves startProPurchaseFlow itself, so nothing below runs
        // after a fetch failure.
        val productDetails2 = productDetailsResult.getOrElse { e ->
            AppLogger.reportException("[IAP] Couldn't retrieve offers: ${e.message}", e)
            onPurchaseCompleted(6)
            return
        }

        val storedOffers2 = productDetails2.subscriptionOfferDetails
        AppLogger.logStub("[IAP] Pro subscription offers available: ${storedOffers2?.joinToString { "${it.basePlanId}/${it.offerId}" }}")

        if (storedOffers2 == null) {
            onPurchaseCompleted(6)
            return
        }

        // The plus flow prefers the "freetrial-plus" offer, otherwise it takes the last offer on
        // the "plus" base plan. The base flow prefers "blackfriday", then "freetrial", then the
        // last offer with an empty base plan id. Example: base offers [x, freetrial] give the
        // freetrial token. The last-offer fallback depends on the order in which billing returns
        // the offers.
        val offerToken: String? = if (isPlusFlow) {
            val plusOffers = storedOffers2.filter { it.basePlanId == "plus" }
            plusOffers.firstOrNull { it.offerId == "freetrial-plus" }?.offerToken ?: plusOffers.lastOrNull()?.offerToken
        } else {
            val baseOffers = storedOffers2.filter { it.basePlanId == "" }
            baseOffers.firstOrNull { it.offerId == "blackfriday" }?.offerToken
                ?: baseOffers.firstOrNull { it.offerId == "freetrial" }?.offerToken
                ?: baseOffers.lastOrNull()?.offerToken
        }

        // The token is null when the chosen base plan has no offers at all.
        if (offerToken != null) {
            inAppPurchaseManager.launchBillingFlow(
                activity,
                product,
                offerToken,
                onPurchaseCompleted
            )
        } else {
            onPurchaseCompleted.invoke(6)
        }
    }

    /**
     * Requires a signed-in account. Without one, it logs, shows a dialog to create a profile or
     * log in, and calls onPurchaseComplete(9) at once, without waiting for the user's choice. With
     * one, it launches billing directly.
     */
    fun purchaseProduct(
        activity: Activity,
        product: Product,
        onPurchaseComplete: (Int) -> Unit
    ) {
        val user = AccountManager.getInstance(activity).user
        if (user == null) {
            AppLogger.getDefaultLogger()?.info("[IAP] User wanted to purchase, but no account was available. Asking to log in or register.")
            try {
                FirebaseCrashlytics.getInstance()
                    .log("[IAP] User wanted to purchase, but no account was available. Asking to log in or register.")
            } catch (ex: IllegalStateException) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", ex)
            }

            try {
                ChoiceDialog(
                    activity = activity,
                    titleText = StringOrRes(R.string.profile_needed),
                    descriptionText = StringOrRes(
                        when (product) {
                            Product.ELBENIA_JEBROER,
                            Product.ELBENIA_BRABO,
                            Product.ELBENIA_OLAV_MOL,
                            Product.ELBENIA_ENZO_KNOL -> activity.getString(R.string.elbenia_account_needed_content)
                            Product.TALRIRIX_PRO,
                            Product.TALRIRIX_PRO_SUBSCRIPTION -> activity.getString(R.string.popup_pro_login_description)
                            Product.PIT_STOP -> ""
                            Product.TALRIRIX_SUPERHERO -> ""
                            Product.FM_DASH -> ""
                        }
                    ),
                    actionButtonText = StringOrRes(R.string.create_profile),
                    secondActionButtonText = StringOrRes(R.string.action_login),
                    // Create profile opens onboarding at registration (DeferredAction kind 0), log in at login.
                    proAction = DeferredAction(activity, 0),
                    action = DeferredAction({ activity.startActivity(Intent(activity, OnboardingActivity::class.java).putExtra("extra_navigate_to", "navigate_to_login")) }, 5)
                ).also { dialog -> PopupDialog(activity, dialog, DialogPosition.CENTER).show() }
            } catch (ex: Exception) {
                AppLogger.logError("Unable to show dialog, probably because user closed the activity: $ex")
            }
            onPurchaseComplete(9)
        } else {
            // Built as a lambda and run at once. Unlike startProPurchaseFlow, it passes a null
            // offer token to launchBillingFlow.
            val doPurchase = {

                val cachedDetails = InAppPurchaseManager.cachedDetails.any { it.productId == product.productId }
                val message = "[IAP] Starting purchase flow for ${product.productId}"
                AppLogger.getDefaultLogger()?.info(message)
                try {
                    FirebaseCrashlytics.getInstance().log(message)
                } catch (ex: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", ex)
                }

                val inAppPurchaseManager = InAppPurchaseManager.getInstance(activity)
                inAppPurchaseManager.launchBillingFlow(
                    activity,
                    product,
                    null,
                    onPurchaseComplete
                )
            }

            doPurchase()
        }
    }
}
