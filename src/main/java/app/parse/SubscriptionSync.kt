/*
 * Keeps local purchase state in line with the subscriptions the account server reports, and sets
 * up the Parse SDK. validateSubscriptions fetches the subscription list through AccountService
 * and, on the main thread, hands it to syncProducts. syncProducts walks every Product value and
 * writes a flag or state for each one. It writes to preferences, to the PRO, Pit Stop and
 * sound-pack helpers, or, for FM_DASH, to the DataStore-backed repository on an IO coroutine.
 * initializeParse builds the Parse configuration from either the test or the production
 * application id and server, adds a user-agent interceptor, and initialises Parse.
 */
package app.parse

import account.AccountService
import android.content.Context
import app.devenv.AppUrlProvider
import app.devenv.IsDebugCoroutine as checkTestEnvironment
import app.network.safeApiCall
import app.notification.AppPrefs
import app.notification.PreferenceKeys
import app.pro.InAppPurchaseUtil
import app.preferences.PreferencesRepository
import app.preferences2.PreferenceStore
import com.parse.Parse
import app.coroutines.CoroutineLauncher
import crashlytics.CrashlyticsLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke
import kotlinx.coroutines.runBlocking
import logging2.AppLogger
import nl.talririx.TalririxApplication
import nl.talririx.R
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.models.data.purchase.Product
import nl.talririx.models.data.subscription.AccountSubscription
import nl.talririx.models.enums.SoundPacks
import okhttp3.OkHttpClient
import xor.XorCipher

object SubscriptionSync {

    /** The preference that, when set, replaces the account server's (Parse) address; read when Parse is set up. */
    const val PARSE_BASE_URL = "parse_base_url"

    /**
     * Sync a list of active products.
     *
     * @param context     The current context.
     * @param products    The list of active products
     */
    @JvmStatic
    fun syncProducts(context: Context, products: List<AccountSubscription>) {
        // The loop covers every Product value, not only the received list, so a product missing
        // from products has its state cleared, since each branch writes found != null. For
        // example, if products holds only the Pit Stop entry, pitStopActive becomes true and every
        // sound pack is set inactive.
        Product.values().forEach {
            when (it) {
                // The PRO and SUPERHERO flags are both written in this branch. The expiry date
                // comes only from the PRO entry; with no PRO entry, -1 is stored.
                Product.TALRIRIX_PRO -> {
                    val pro = products.find { proProd -> proProd.productId == Product.TALRIRIX_PRO.productId }
                    val superHero = products.find { superPro -> superPro.productId == Product.TALRIRIX_SUPERHERO.productId }
                    val expireDate = pro?.expireDate
                    AppPrefs.putBoolean(context, AppPrefs.PRO_ACTIVE, pro != null)
                    AppPrefs.putBoolean(context, AppPrefs.SUPERHERO_ACTIVE, superHero != null)
                    PreferenceKeys.proExpireDate.setLong(context, expireDate?.time ?: -1L)
                    val logMessage = "[IAP] Updated PRO values: [isProActive ${pro != null}] [isSuperHeroActive ${superHero != null}] [expireDate $expireDate]"
                    AppLogger.getLogger()?.info(logMessage)
                    try {
                        CrashlyticsLogger.getInstance().logMessage(logMessage)
                    } catch (e: IllegalStateException) {
                        AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                    }
                }
                // Already written in the TALRIRIX_PRO branch, so there is nothing to do here.
                Product.TALRIRIX_SUPERHERO -> { /* SKIP */ }
                Product.PIT_STOP -> {
                    val pitstop = products.find { pitStop -> pitStop.productId == it.productId }
                    PreferenceKeys.pitStopActive.setBoolean(context, pitstop != null)
                }

                // Saving to the repository is a suspend call, so it is launched on Dispatchers.IO
                // and may finish after syncProducts returns. The other branches write before the
                // loop moves on.
                Product.FM_DASH -> {
                    val preferences = PreferencesRepository(PreferenceStore.getDataStore2(context))
                    val dash = products.find { dash -> dash.productId == it.productId }
                    CoroutineLauncher.launchOn(Dispatchers.IO) {
                        syncDashSubscription(dash, preferences)
                    }
                }

                // Each sound-pack branch turns its SoundPacks entry on or off depending on whether
                // that product id appears in the list.
                Product.ELBENIA_JEBROER -> {
                    val jeBroer = products.find { jeBroer -> jeBroer.productId == it.productId }
                    InAppPurchaseUtil.setElbeNiaActive(context, SoundPacks.JE_BROER, jeBroer != null)
                }
                Product.ELBENIA_BRABO -> {
                    val brabo = products.find { brabo -> brabo.productId == it.productId }
                    InAppPurchaseUtil.setElbeNiaActive(context, SoundPacks.BRABO, brabo != null)
                }
                Product.ELBENIA_OLAV_MOL -> {
                    val molol = products.find { brabo -> brabo.productId == it.productId }
                    InAppPurchaseUtil.setElbeNiaActive(context, SoundPacks.OLAV_MOL, molol != null)
                }
                Product.ELBENIA_ENZO_KNOL -> {
                    val enzo = products.find { brabo -> brabo.productId == it.productId }
                    InAppPurchaseUtil.setElbeNiaActive(context, SoundPacks.ENZO_KNOL, enzo != null)
                }
                // The dash flag is matched against a literal product id rather than a Product
                // entry. The expiry falls back to the dash subscription's date; validity and the
                // other fields come only from the pro subscription. For example, with no pro entry
                // but a dash entry, isSubscriptionValid is false, expireDate is the dash date, and
                // the other fields are null.
                Product.TALRIRIX_PRO_SUBSCRIPTION -> {
                    val proSubscription = products.find { proSub -> proSub.productId == it.productId }
                    val dashSubscription = products.find { dashSub -> dashSub.productId ==  "rw.sp.talririx.fmdash" }
                    PreferenceKeys.dashSubscriptionActive.setBoolean(context, dashSubscription != null)

                    val expireDate = (proSubscription?.expireDate ?: dashSubscription?.expireDate)
                    InAppPurchaseUtil.saveProSubscriptionState(
                        context,
                        isSubscriptionValid = proSubscription != null,
                        expireDate = expireDate,
                        isAutoRenew = proSubscription?.autoRenew,
                        platform = proSubscription?.platform,
                        tier = proSubscription?.tier,
                        fleetId = proSubscription?.fleetId,
                        useTripHistoryOnDash = proSubscription?.useTripHistoryOnDash
                    )
                }
            }
        }
    }

        /**
         * Initialize the parse library.
         */
        @JvmStatic
        fun initializeParse(context: TalririxApplication) {
            // Any exception thrown while building or initialising is reported and not rethrown, so
            // the caller carries on.
            try {
                val builder = Parse.Configuration.Builder(context)

                // Test mode is chosen when either the dev-mode preference is set or
                // checkTestEnvironment returns true. runBlocking holds the calling thread until
                // that suspend check finishes. The two branches differ only in the application id
                // resource and the default server resource.
                if (PreferenceKeys.appUrlDevMode.getBoolean(context) || runBlocking { checkTestEnvironment(context) }) {
                    builder.applicationId(XorCipher.decode(context.getString(R.string.key_parse_application_id_test)))
                            .clientKey("")
                            .server(AppUrlProvider.getBaseUrlSetting(context, PARSE_BASE_URL) ?: context.getString(R.string.url_parse_test))
                            .clientBuilder(OkHttpClient.Builder().apply {
                                // Requests made through this client pass through
                                // UserAgentInterceptor.
                                addInterceptor(UserAgentInterceptor(context))
                            })
                } else {
                    builder.applicationId(XorCipher.decode(context.getString(R.string.key_parse_application_id_prod)))
                            .clientKey("")
                            .server(AppUrlProvider.getBaseUrlSetting(context, PARSE_BASE_URL) ?: context.getString(R.string.url_parse_prod))
                            .clientBuilder(OkHttpClient.Builder().apply {
                                addInterceptor(UserAgentInterceptor(context))
                            })
                }

                Parse.initialize(builder.build())
            } catch (ex: Exception) {
                AppLogger.reportException("Exception occurred while initializing Parse. $ex", ex)
            }
        }

        /**
         * Update the subscriptions for the user.
         *
         * @param context    The current context.
         */
        suspend fun validateSubscriptions(context: Context): Boolean {
            // Only the ResponseWithData outcome of safeApiCall counts as success. Any other
            // result, including other Success variants, is logged with its debug message and makes
            // the function return false.
            val result = safeApiCall(1) { AccountService.createDefault(context).getSubscriptions() }
            return if (result is ResultWrapper.Success.ResponseWithData) {
                // Switches to the main dispatcher to write the state, and waits for that to finish
                // before logging and returning true.
                Dispatchers.Main {
                    updateSubscriptions(context, result)
                }
                AppLogger.logStub("[Account] Obtained subscriptions: ${result.data}")
                true
            } else {
                AppLogger.logError("[Account] Error validating subscriptions: ${result.debugMessage()}")
                false
            }
        }

    /** Stores the active subscriptions the account server returned. */
    private fun updateSubscriptions(context: Context, result: ResultWrapper.Success.ResponseWithData<List<AccountSubscription>>) =
        syncProducts(context, result.data)

    /** Whether the account holds a DASH subscription. */
    private suspend fun syncDashSubscription(dash: AccountSubscription?, preferences: PreferencesRepository) =
        preferences.userHasDash.save(dash != null)
}
