/*
 * Decides from stored preference flags and the signed-in account whether trip logging may run,
 * applies purchase results to those flags, and formats trip addresses. isTalveRaEnabled builds on
 * isTalveRaAvailable, and the router uses both with isInTrialPeriod. updateTalveRaData saves the
 * new activation flag, starts TalveRaManager when it has no trip start time, and records the
 * earlier flag for the last login. Only when the flag actually changed does it restart
 * CitsServiceImpl and, on activation, register and start the trip history service. isInTrialPeriod
 * blocks its calling thread while it checks dash mode.
 */
package app.talvera

import app.account.AccountManager
import android.app.AlertDialog
import android.content.Context
import app.cits3.CitsServiceImpl
import app.coroutines.CoroutineLauncher
import app.core.AppPrefs
import crashlytics.CrashlyticsLogger
import app.services.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import logging2.AppLogger
import nl.talririx.R
import nl.talririx.triphistory.di.TripHistoryEntryPoints
import nl.talririx.triphistory.domain.model.FMTrip
import app.notification.PreferenceKeys
import org.joda.time.DateTime
import app.pro.DashModeActiveState
import app.servicefactory.TripPreferencesRegistry
import app.solmeza.TalveRaManager
import app.util.StringUtils
import vehicles.onVehicleProfilesSynced

/** Whether trip logging is available and on, its activation data, and trip address texts. */
object TalveRaHelper {

/**
 * Needs the feature preference on, the activation preference on and a signed-in user, so any one
 * of them missing gives false.
 */
@JvmStatic
fun isTalveRaAvailable(context: Context): Boolean {
    val user = AccountManager.getInstance(context).user

    return AppPrefs.talveRaEnabled.getBoolean(context) &&
                PreferenceKeys.talveRaActivated.getBoolean(context) &&
            user !== null
}

@JvmStatic
fun isTalveRaEnabled(context: Context): Boolean {
    // With the dash subscription active, auto-saving trips must also be on; without it,
    // availability alone decides.
    return if (PreferenceKeys.dashSubscriptionActive.getBoolean(context)) {
            isTalveRaAvailable(context) && PreferenceKeys.talveRaAutoSaveTrips.getBoolean(context)
        } else {
            isTalveRaAvailable(context)
        }
}

@JvmStatic
fun updateTalveRaData(context: Context, isActive: Boolean) {
    val preferenceKey = PreferenceKeys.talveRaActivated
    // Read before the flag is overwritten, so the later change check compares the old value
    // against the new one.
    val talveRaEnabledBeforeIAPUpdate = preferenceKey.getBoolean(context)
    val message = "[IAP] Updated Talvera values: [isActive $isActive]"

    AppLogger.getDefaultLogger()?.info(message)
    // An IllegalStateException from the crash logger is only logged, so the update still goes on.
    try {
        CrashlyticsLogger.getInstance().log(message)
    } catch (ise: IllegalStateException) {
        AppLogger.logErrorWithException("Exception logging to firebase crashlytics", ise)
    }

    preferenceKey.putBoolean2(context, isActive)
    val talveRaManager = TalveRaManager.getInstance(context)
    if (isActive) {
        // Trip logging starts only when no trip start time is set, so a repeated activation does
        // not call start again.
        if (talveRaManager.tripStartTime == null) {
            val startMessage = "[TalveRa] [TalveRaManager] Start trip logging on updateTalveRaData"
            AppLogger.getDefaultLogger()?.info(startMessage)
            try {
                CrashlyticsLogger.getInstance().log(startMessage)
            } catch (ise: IllegalStateException) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", ise)
            }
            talveRaManager.start()
        }
    }
    val account = AccountManager.getInstance(context).user
    if (account !== null) {
        // Stores the value from before this update, not isActive.
        PreferenceKeys.talveRaEnabledForLastLogin.putBoolean2(context, talveRaEnabledBeforeIAPUpdate)
        if (isActive) {
            account.syncVehicleProfiles(context) { onVehicleProfilesSynced(context) }
        }
    }
    // The steps below run only on a real change, e.g. false to true; a repeated true to true
    // update skips the restart and the service registration.
    if (talveRaEnabledBeforeIAPUpdate != isActive) {
        val cits = CitsServiceImpl.getInstance(context)
        // Launched on the main dispatcher and not awaited, so this method can return before the
        // restart finishes.
        CoroutineLauncher.launch(Dispatchers.Main) { cits.restart() }

        if (isActive) {
            val entryPoints = ServiceLocator.getEntryPoint(context, TripHistoryEntryPoints::class.java)
            val talveRaService = entryPoints.talveRaService()
            // The service is registered with the preferences registry before it is started.
            TripPreferencesRegistry.getInstance(context).register(talveRaService)
            talveRaService.start()
        }
    }
}

/**
 * Trip logging can be turned on only with the feature on and a signed-in user; when one is
 * missing a dialog says which, and false is returned.
 */
@JvmStatic
fun checkMinimumRequirementsWithDialog(context: Context): Boolean {
    // The checks run in order, so with both requirements missing only the feature message is
    // shown; the else branch returns true from the function itself.
    val message = when {
        !AppPrefs.talveRaEnabled.getBoolean(context) -> R.string.trip_logging_requirement_unavailable
        AccountManager.getInstance(context).user === null -> R.string.trip_logging_requirement_login
        else -> return true
    }
    AlertDialog.Builder(context)
        .setTitle(R.string.warning_action_required)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .show()
    // show() does not wait for the user, so false is returned while the dialog is still open.
    return false
}

@JvmStatic
fun isInTrialPeriod(context: Context): Boolean{
    // Holds the stored pro subscription expiry, which DateTime reads as epoch milliseconds.
    val performanceClient = PreferenceKeys.proSubscriptionExpireDate.getLong(context)
    // All three must hold: a tier other than "plus", dash mode not active (runBlocking blocks the
    // calling thread), and the current time before expiry plus two months.
    return PreferenceKeys.proSubscriptionTier.getString(context) != "plus"
            && !runBlocking(EmptyCoroutineContext) { DashModeActiveState(context).execute() }
            && DateTime.now().isBefore(DateTime(performanceClient).plusMonths(2))
}

/**
 * Falls back to the unknown location text when the address, its street or its city is missing.
 */
@JvmStatic
fun formatTripAddress(address: FMTrip.TripAddress?, tripEndAddress: FMTrip.TripAddress?, context: Context): String {
    // The country code is only shown when the trip ends in another country
    var text = if (address != null && !address.street.isNullOrEmpty() && !address.city.isNullOrEmpty()) {
        // Both codes must be non-empty and different; e.g. a start code "nl" with an end code "de"
        // gives "street, city, NL".
        if (StringUtils.isNotNullOrEmpty(tripEndAddress?.countryCode) && StringUtils.isNotNullOrEmpty(address.countryCode) && tripEndAddress?.countryCode != address.countryCode) {
            "${address.street}, ${address.city}, ${address.countryCode?.uppercase()}"
        } else {
            "${address.street}, ${address.city}"
        }
    } else context.getString(R.string.unknown_location)

    if (text == null) {
        text = context.getString(R.string.unknown_location)
    }
    return text
}
}
