/*
 * Downloads the remote Config and copies its values into local preferences and repositories.
 * onExecute decides whether to force the download by comparing the stored config version with
 * 1187. downloadConfig then enqueues the request with an HTTP date and handles the answer in a
 * Retrofit callback. A 200 response with a body writes many preference keys on the callback
 * thread, hands the suspend writes to ReadConfigValuesJob on the IO dispatcher, and calls
 * finish(true); every other outcome calls finish(false). configVersion and lastConfigCheckTime
 * mirror their stored preferences and are updated together with them, so later checks in the same
 * instance see the new values.
 */
package app.config

import android.content.Context
import android.os.Build
import androidx.preference.PreferenceManager
import app.coroutines.CoroutineLauncher
import app.core.AppPrefs
import app.core.DateUtils
import app.datasource.SourceProvider
import xor.XorCipher as KeyEncoder
import app.language.Language
import app.locale.AppLocaleHelper
import app.notification.PreferenceKeys
import app.preferences2.AppPreferences
import app.preferences2.dataStore
import app.service2.BaseTask
import app.singleton.SingletonHolder
import app.norsavex.NorsavexPreferencesProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import configapi.ConfigApi
import configapi.getConfigApi
import kotlinx.coroutines.Dispatchers
import logging2.AppLogger
import nl.talririx.managers.ble.BleDeviceUpdater
import nl.talririx.models.data.config.Config
import nl.talririx.models.data.config.Translation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ConfigLaunchTask(
    internal val context: Context,
) : BaseTask() {
    /**
     * Built lazily, so the API client is created only when downloadConfig first runs.
     */
    private val configApi: ConfigApi by lazy { context.getConfigApi() }
    /**
     * Loaded once at construction; onExecute compares it with 1187, and a 200 response rewrites
     * both the preference and this field so the next check is not forced. Example: a stored 0 or
     * 1186 forces a download, while a stored 1187 does not.
     */
    private var configVersion = PreferenceKeys.configLastVersionDownload.getInt(context)
    /**
     * Time in epoch milliseconds when a 200 or 304 answer was last seen; it is sent as the date
     * for non-forced downloads. Failures and other response codes leave it unchanged.
     */
    private var lastConfigCheckTime = PreferenceKeys.configLastCheckedIfModified.getLong(context)

    /**
     * Repository obtained through a Hilt entry point; updateTransactionCost and
     * ReadConfigValuesJob write config values into it.
     */
    val repository = dagger.hilt.android.EntryPointAccessors.fromApplication(context, SourceProvider::class.java)
        .getSource()

    init {
        dagger.hilt.android.EntryPointAccessors.fromApplication(context, NorsavexPreferencesProvider::class.java)
            .getNorsavexPreferencesRepository()
        // Seeds VmsAvailability from the stored flag so it has a value before any download; a 200
        // response later overwrites both the flag and this state.
        app.features.VmsAvailability.state.value = PreferenceKeys.citsMatrixEnabled.getBoolean(context)
    }

    /**
     * DataStore-backed preferences; ReadConfigValuesJob saves the max speed update interval here.
     */
    val featureFlags = AppPreferences(context.dataStore)

    override fun getName(): String = "ConfigLaunchTask"

    override fun onExecute() {
        // Under Robolectric the build fingerprint is exactly this string, so tests run neither the
        // network request nor the firmware check.
        if (Build.FINGERPRINT != "robolectric") {
            // Force a download when the stored config version differs from this build's
            downloadConfig(1187 != configVersion)
            // Runs right after the request is enqueued, so the firmware check does not wait for
            // the config result.
            BleDeviceUpdater.getInstance(context).checkForFirmwareUpdates()
        }
    }

    /**
     * Saves whether the stored cost differs from the new one before saving the new cost; in the
     * reverse order the comparison would always see equal values. Example: stored 25 and new 30
     * saves true then 30; a repeat run with 30 saves false.
     */
    suspend fun updateTransactionCost(config: Config) {
        repository.norsavexTransactionCostsChanged.save(
            repository.norsavexTransactionCosts.read() != config.norsavex.transactionCost,
        )
        repository.norsavexTransactionCosts.save(config.norsavex.transactionCost)
    }

    /**
     * Forced and normal downloads differ only in the log text and the date sent; the response
     * handling is the same for both.
     */
    fun downloadConfig(forceDownload: Boolean) {
        if (forceDownload) {
            AppLogger.getLogger()?.info("[APP-CONFIG] Forcing config download because of app update")
            try {
                // Crashlytics can throw IllegalStateException when it is not initialised; catching
                // it keeps a logging failure from stopping the download.
                FirebaseCrashlytics.getInstance().log("[APP-CONFIG] Forcing config download because of app update")
            } catch (e: IllegalStateException) {
                AppLogger.logError("Exception logging to firebase crashlytics", e)
            }
        } else {
            AppLogger.getLogger()?.info("[APP-CONFIG] Checking if config file should be downloaded")
            try {
                FirebaseCrashlytics.getInstance().log("[APP-CONFIG] Checking if config file should be downloaded")
            } catch (e: IllegalStateException) {
                AppLogger.logError("Exception logging to firebase crashlytics", e)
            }
        }

        // A forced download sends the date for time 0, the earliest possible; otherwise the last
        // check time is sent, and the else branch below treats a 304 as unchanged since then.
        configApi.fetchConfig(
            if (forceDownload) {
                DateUtils.formatHttpDate(0)
            } else {
                DateUtils.formatHttpDate(lastConfigCheckTime)
            },
        ).enqueue(object : Callback<Config> {
            override fun onFailure(call: Call<Config>, throwable: Throwable) {
                // Network or parse failures end the task unsuccessfully without touching the
                // stored check time, so the next run sends the same date again.
                AppLogger.reportException("[APP-CONFIG] Error occurred during config download", throwable)
                finish(false)
            }

            override fun onResponse(
                call: Call<Config>,
                response: Response<Config>,
            ) {
                val responseCode = response.raw().code
                // Only 200 is processed; every other code, not only 304, takes the else branch, and
                // only 304 advances the check time there.
                if (responseCode == 200) {
                    AppLogger.getLogger()?.info("[APP-CONFIG] Successfully obtained config [200]")
                    try {
                        FirebaseCrashlytics.getInstance().log("[APP-CONFIG] Successfully obtained config [200]")
                    } catch (e: IllegalStateException) {
                        AppLogger.logError("Exception logging to firebase crashlytics", e)
                    }
                    // A 200 with a null body falls to the elvis branch and finishes unsuccessfully
                    // without writing anything.
                    response.body()?.let { config ->
                        val ctx = context

                        // Updating stored config version
                        if (configVersion != 1187) {
                            PreferenceKeys.configLastVersionDownload.putInt(1187, ctx)
                            configVersion = 1187
                        }

                        val now = System.currentTimeMillis()
                        // Stamped before the values are written, so the stored date is when the
                        // answer arrived.
                        if (lastConfigCheckTime != now) {
                            PreferenceKeys.configLastCheckedIfModified.putLong(context, now)
                            lastConfigCheckTime = now
                        }

                        PreferenceKeys.secondFcd.putString(ctx, Gson().toJson(config.fcd))
                        PreferenceKeys.automaticRatingsDisabled.putBoolean(ctx, config.automaticRatingsDisabled)
                        val extPref = PreferenceKeys.configExt
                        // Compares the JSON already stored under the key, or the default's JSON
                        // when nothing is stored, with the new value's JSON and writes only on a
                        // difference; the same pattern repeats for gmp, translations, geo
                        // messaging countries, the GMP type lists and privacy texts.
                        if (PreferenceManager.getDefaultSharedPreferences(ctx)
                                .getString(extPref.key, Gson().toJson(extPref.defaultValue)) != Gson().toJson(config.ext)
                        ) {
                            extPref.putString(ctx, Gson().toJson(config.ext))
                        }
                        AppPrefs.gpsCollectInterval.putInt(config.fcdRegular.measure, ctx)
                        AppPrefs.gpsSendInterval.putInt(config.fcdRegular.send, ctx)
                        PreferenceKeys.citsEnabled.putBoolean(ctx, config.cits.sdk)
                        PreferenceKeys.citsMatrixEnabled.putBoolean(ctx, config.cits.matrixSigns)
                        // Kept in step with the stored flag, as in init, so the in-memory state
                        // matches the new config.
                        app.features.VmsAvailability.state.value = config.cits.matrixSigns
                        PreferenceKeys.citsVriEnabled.putBoolean(ctx, config.cits.vri)
                        val gmpPref = AppPrefs.gmpKeys
                        if (PreferenceManager.getDefaultSharedPreferences(ctx)
                                .getString(gmpPref.key, Gson().toJson(gmpPref.defaultValue)) != Gson().toJson(config.gmp)
                        ) {
                            gmpPref.putString(ctx, Gson().toJson(config.gmp))
                        }
                        PreferenceKeys.citsPingPongInterval.putLong(ctx, config.cits.pingPongIntervalMs)
                        PreferenceKeys.socratesRerouteEnabled.putBoolean(ctx, config.socrates.avoidance)
                        PreferenceKeys.socratesParkingGuidanceEnabled.putBoolean(ctx, config.socrates.parkingGuidance)
                        PreferenceKeys.liveBuildVersion.putInt(config.currentStoreBuildVersion, ctx)
                        PreferenceKeys.socratesProRewards.putString(ctx, config.socrates.rerouteRewards)
                        PreferenceKeys.vmrulesRerouteEnabled.putBoolean(ctx, config.vmRules.avoidance)
                        // A missing navigationFeatures block turns all three route options on.
                        PreferenceKeys.routePopupEnabled.putBoolean(ctx, config.navigationFeatures?.routePopupEnabled ?: true)
                        PreferenceKeys.routeButtonCollapsible.putBoolean(ctx, config.navigationFeatures?.searchButtonCollapsible ?: true)
                        PreferenceKeys.routeFasterRouteEnabled.putBoolean(ctx, config.navigationFeatures?.fasterRouteEnabled ?: true)
                        // The key is removed and then rewritten; fmOnePreOrder maps true to
                        // PREORDER, false to HIDDEN and a missing value to RELEASED.
                        PreferenceKeys.fmOneState.remove(ctx)
                        PreferenceKeys.fmOneState.putString(
                            ctx,
                            when (config.fmOnePreOrder) {
                                true -> "PREORDER"
                                false -> "HIDDEN"
                                else -> "RELEASED"
                            },
                        )
                        // Written only when the config carries a key, after passing it through
                        // KeyEncoder.encode; a null key leaves any earlier stored value in place.
                        config.key?.let { PreferenceKeys.fmEncryptKeyEncoded.putString(ctx, KeyEncoder.encode(it)) }

                        // Read before the new cost is written so the changed flag compares old
                        // against new, as in updateTransactionCost.
                        val previousTransactionCost = PreferenceKeys.parkingTransactionCost.getInt(ctx)
                        val newTransactionCost = config.parking.transactionCost
                        PreferenceKeys.parkingTransactionCostChanged.putBoolean(ctx, previousTransactionCost != newTransactionCost)
                        PreferenceKeys.parkingTransactionCost.putInt(newTransactionCost, ctx)
                        PreferenceKeys.parkingEnabled.putBoolean(ctx, config.parking.enabled)

                        // Translations
                        val translationsPref = PreferenceKeys.translations
                        if (PreferenceManager.getDefaultSharedPreferences(ctx)
                                .getString(translationsPref.key, Gson().toJson(translationsPref.defaultValue)) != Gson().toJson(config.translation)
                        ) {
                            translationsPref.putString(ctx, Gson().toJson(config.translation))
                        }
                        // Applied on every 200, even when the stored translations JSON is
                        // unchanged, using the current app locale.
                        applyTranslation(config.translation, AppLocaleHelper.getAppLocale(ctx))

                        PreferenceKeys.boschWdwEnabled.putBoolean(ctx, config.boschWDW.enabled)
                        PreferenceKeys.boschWdwUiEnabled.putBoolean(ctx, config.boschWDW.ui)

                        // These three flags default to true when absent, while the invite flag
                        // below defaults to false and the migration period to an empty string.
                        AppPrefs.infrabelEnabled.putBoolean(ctx, config.infrabel ?: true)
                        AppPrefs.talveRaEnabled.putBoolean(ctx, config.talveRa ?: true)

                        AppPrefs.pitStopEnabled.putBoolean(ctx, config.pitstop ?: true)
                        PreferenceKeys.facebookMigrationIntervalPeriod.putString(ctx, config.facebookMigrationPopupIntervalPeriod ?: "")
                        PreferenceKeys.inviteSystemDisabled.putBoolean(ctx, config.inviteSystemDisabled ?: false)

                        // CITS Related
                        val geoMessagingPref = AppPrefs.geoMessagingReportsEnabledForCountry
                        if (PreferenceManager.getDefaultSharedPreferences(ctx)
                                .getString(geoMessagingPref.key, Gson().toJson(geoMessagingPref.defaultValue)) != Gson().toJson(config.cits.geoMessagingReportsCountries)
                        ) {
                            geoMessagingPref.putString(ctx, Gson().toJson(config.cits.geoMessagingReportsCountries))
                        }
                        AppPrefs.betaEmergencies.putBoolean(ctx, config.cits.betaEmergencyEnabled)
                        AppPrefs.prodEmergencies.putBoolean(ctx, config.cits.prodEmergencyEnabled)

                        val prodNlGmpPref = AppPrefs.prodNlGmpTypes
                        if (PreferenceManager.getDefaultSharedPreferences(ctx)
                                .getString(prodNlGmpPref.key, Gson().toJson(prodNlGmpPref.defaultValue)) != Gson().toJson(config.cits.prodNLGMPTypes)
                        ) {
                            prodNlGmpPref.putString(ctx, Gson().toJson(config.cits.prodNLGMPTypes))
                        }
                        val betaNlGmpPref = AppPrefs.betaNlGmpTypes
                        if (PreferenceManager.getDefaultSharedPreferences(ctx)
                                .getString(betaNlGmpPref.key, Gson().toJson(betaNlGmpPref.defaultValue)) != Gson().toJson(config.cits.betaNLGMPTypes)
                        ) {
                            betaNlGmpPref.putString(ctx, Gson().toJson(config.cits.betaNLGMPTypes))
                        }

                        val prodBeGmpPref = AppPrefs.prodBeGmpTypes
                        if (PreferenceManager.getDefaultSharedPreferences(ctx)
                                .getString(prodBeGmpPref.key, Gson().toJson(prodBeGmpPref.defaultValue)) != Gson().toJson(config.cits.prodBEGMPTypes)
                        ) {
                            prodBeGmpPref.putString(ctx, Gson().toJson(config.cits.prodBEGMPTypes))
                        }
                        val betaBeGmpPref = AppPrefs.betaBeGmpTypes
                        if (PreferenceManager.getDefaultSharedPreferences(ctx)
                                .getString(betaBeGmpPref.key, Gson().toJson(betaBeGmpPref.defaultValue)) != Gson().toJson(config.cits.betaBEGMPTypes)
                        ) {
                            betaBeGmpPref.putString(ctx, Gson().toJson(config.cits.betaBEGMPTypes))
                        }

                        val prodTrafficJamPref = AppPrefs.prodGmpTrafficJams
                        if (PreferenceManager.getDefaultSharedPreferences(ctx)
                                .getString(prodTrafficJamPref.key, Gson().toJson(prodTrafficJamPref.defaultValue)) != Gson().toJson(config.cits.prodTrafficJamGMPTypes)
                        ) {
                            prodTrafficJamPref.putString(ctx, Gson().toJson(config.cits.prodTrafficJamGMPTypes))
                        }
                        val betaTrafficJamPref = AppPrefs.betaGmpTrafficJams
                        if (PreferenceManager.getDefaultSharedPreferences(ctx)
                                .getString(betaTrafficJamPref.key, Gson().toJson(betaTrafficJamPref.defaultValue)) != Gson().toJson(config.cits.betaTrafficJamGMPTypes)
                        ) {
                            betaTrafficJamPref.putString(ctx, Gson().toJson(config.cits.betaTrafficJamGMPTypes))
                        }

                        AppPrefs.enableGmpLogging.putBoolean(ctx, config.cits.enableS3GMPLogging)

                        // Privacy config
                        AppPrefs.savedConfigPrivacyDate.putString(ctx, config.privacy.date)
                        val privacyTextsPref = AppPrefs.savedConfigPrivacyTexts
                        if (PreferenceManager.getDefaultSharedPreferences(ctx)
                                .getString(privacyTextsPref.key, Gson().toJson(privacyTextsPref.defaultValue)) != Gson().toJson(config.privacy.text)
                        ) {
                            privacyTextsPref.putString(ctx, Gson().toJson(config.privacy.text))
                        }

                        // Repository and DataStore writes are suspend calls, so they run in a
                        // coroutine; finish(true) below does not wait for them to complete.
                        CoroutineLauncher.launch(Dispatchers.IO) {
                            ReadConfigValuesJob(this@ConfigLaunchTask, config).execute()
                        }

                        AppLogger.getLogger()?.info("[APP-CONFIG] Config successfully processed")
                        try {
                            FirebaseCrashlytics.getInstance().log("[APP-CONFIG] Config successfully processed")
                        } catch (e: IllegalStateException) {
                            AppLogger.logError("Exception logging to firebase crashlytics", e)
                        }
                        finish(true)
                    } ?: finish(false)
                } else {
                    // Reached for 304 and for any other non-200 code, error codes included.
                    val message = "[APP-CONFIG] Config file download not needed [$responseCode]"
                    AppLogger.getLogger()?.info(message)
                    try {
                        FirebaseCrashlytics.getInstance().log(message)
                    } catch (e: IllegalStateException) {
                        AppLogger.logError("Exception logging to firebase crashlytics", e)
                    }

                    // Updating last checked date shared pref
                    val now = System.currentTimeMillis()
                    // Only 304 moves the check date forward; other codes keep the old date so the
                    // next request sends it again.
                    if (responseCode == 304 && lastConfigCheckTime != now) {
                        PreferenceKeys.configLastCheckedIfModified.putLong(context, now)
                        lastConfigCheckTime = now
                    }
                    // Reports false for 304 as well as for error codes.
                    finish(false)
                }
            }
        })
    }

    fun applyTranslation(
        translations: ArrayList<Translation>,
        userLanguage: Language,
    ) {
        // Takes the first translation whose locale string equals the language's localeCode; with
        // no match nothing is written and the earlier texts remain.
        translations.find { it.locale.toString() == userLanguage.localeCode }?.let {
            with(PreferenceKeys) {
                filesFooterText.putString(context, it.footerText)
                uitschakelenText.putString(context, it.closeText)
                uitschakelenTextBe.putString(context, it.closeTextBe)
                parkingDisabledDescription.putString(context, it.parkingDisabled)
            }
        }
    }

    /**
     * The companion extends SingletonHolder with a factory that builds the task from a Context.
     */
    companion object CREATOR : SingletonHolder<ConfigLaunchTask>(ConfigLaunchTaskFactory())
}
