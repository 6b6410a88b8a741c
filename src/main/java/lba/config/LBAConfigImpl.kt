/*
 * Decides whether a location-based advert (LBA) may be shown to this user and device, and builds
 * the background notification that announces one. The two base URLs each take a URL setting first,
 * then the debug host, then a string resource. isValidForNotifications and isEnabled gate delivery
 * on time slot, profile, SIM, cooldown and whether the advert is informative, monitoring or
 * allowed to show a purchase dialog. areTargetingPropertiesValid checks each targeting field
 * against current preferences, paired devices, account state, locale, vehicle and trip reports,
 * logging and stopping at the first mismatch. getNotificationForLBA starts the advert's cooldown,
 * logs an analytics event and returns a tappable high-priority notification that opens
 * MainActivity.
 */
package lba.config

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.preference.PreferenceManager
import app.account.AccountManager
import app.core.AppPrefs as CorePrefs
import app.core.VehicleTypeMask
import app.devenv.AppUrlProvider
import app.locale.AppLocaleHelper
import logging2.AppLogger
import app.notification.AppNotificationUtil
import app.notification.AppPrefs
import app.notification.PreferenceKeys
import app.notification.StringParser
import app.pro.DashModeActiveState
import app.pro.ProPurchaseFailedDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import nl.talririx.R
import nl.talririx.fmcore.data.enums.FMDeviceVersion
import nl.talririx.fmcore.data.enums.Gender
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.lba.config.LBAConfig
import nl.talririx.lba.extension.isOnCoolDown
import nl.talririx.lba.extension.isSIMValid
import nl.talririx.lba.extension.isTimeSlotValid
import nl.talririx.lba.extension.isUserProfileValid
import nl.talririx.lba.extension.setOnCoolDown
import nl.talririx.lba.model.LBA
import nl.talririx.models.enums.LBADisplayType
import nl.talririx.lba.model.LBATextContent
import nl.talririx.lba.service.LBADataService
import nl.talririx.lba.util.LBAPassedTypes
import nl.talririx.lba.util.LBATargetValidation
import nl.talririx.managers.ble.BlePairedDevicesManager
import nl.talririx.models.enums.SoundPacks
import nl.talririx.parking.domain.repository.ParkingRepository
import text.Analytics
import userprofile.ParseUserProfile as UserProfile

/**
 * Only the Context and the paired-device manager are injected; every other input is read from
 * static helpers or singletons on each call, so results follow current preference state.
 */
class LBAConfigImpl @Inject constructor(
    private val context: Context,
    private val pairedDevicesManager: BlePairedDevicesManager,
) : LBAConfig {
    /**
     * In debug mode both base URLs point to fixed development hosts instead of the string
     * resources. The base-URL settings [LBA_DATA_BASE_URL] and [LBA_CHECK_BASE_URL], when set,
     * come before both.
     */
    override val lbaDataUrl: String
        get() = AppUrlProvider.getBaseUrlSetting(context, LBA_DATA_BASE_URL) ?: if (LBADataService.DEBUG_MODE) "https://s3.eu-west-1.amazonaws.com/dev.storage.example/android/"
        else context.getString(R.string.url_base_lba_data)

    /**
     * Same precedence as lbaDataUrl: a non-null setting under LBA_CHECK_BASE_URL wins, then the
     * debug host, then the resource string.
     */
    override val lbaCheckUrl: String
        get() = AppUrlProvider.getBaseUrlSetting(context, LBA_CHECK_BASE_URL) ?: if (LBADataService.DEBUG_MODE) "https://lba.dev.app.example/"
        else context.getString(R.string.url_base_lba_check)

    /**
     * Read through on each access, so it reflects the devices paired at that moment.
     */
    override val pairedDeviceTypes: List<FMDeviceVersion>
        get() = pairedDevicesManager.pairedTypes

    /**
     * The value held by StringParser.lastInput comes first; the stored advertising-id preference
     * is used only when that is null.
     */
    override val advertisingId: String?
        get() = StringParser.lastInput ?: PreferenceKeys.advertisingIdNew.get(context)

    /**
     * A new two-element list of preference key strings (ads flag and subscription flag) is built
     * on each read.
     */
    override val refreshLbaPreferenceKeys: List<String>
        get() = listOf(
            PreferenceKeys.fmProUserShowAds.key,
            PreferenceKeys.proSubscriptionActive.key,
        )

    /**
     * The && chain short-circuits left to right, so a failed time slot skips the profile, SIM and
     * cooldown checks. The final clause is the same test that isEnabled makes.
     */
    override fun isValidForNotifications(context: Context, lba: LBA): Boolean {
        return lba.isTimeSlotValid() &&
        lba.isUserProfileValid(context) &&
        lba.isSIMValid(context) &&
        !lba.isOnCoolDown(context) &&
        (lba.informative || lba.displayType == LBADisplayType.MONITORING || ProPurchaseFailedDialog.canShowPurchaseDialog(context))
    }

    override fun isEnabled(
        context: Context,
        lba: LBA
    ): Boolean {
        // True when any one of the three conditions holds; for example a non-informative,
        // non-monitoring advert is enabled only if canShowPurchaseDialog returns true.
        return lba.informative ||
        lba.displayType == LBADisplayType.MONITORING ||
        ProPurchaseFailedDialog.canShowPurchaseDialog(context)
    }

    /**
     * Each targeting field of the advert is passed with the matching current state to
     * isLBATargetingFieldValid. On the first failure a reason is logged and false is returned, so
     * later checks do not run. The profile check and the truckmeister check return false without
     * logging.
     */
    override fun areTargetingPropertiesValid(
        context: Context,
        lba: LBA,
        user: UserProfile?,
        vehicleProfile: BaseVehicleProfile
    ): Boolean {
        // Feature flags
        val featureFlagPro = AppPrefs.getBooleanPref(context, AppPrefs.fmProActive)
        if (!LBATargetValidation.isLBATargetingFieldValid(lba.pro, featureFlagPro)) {
            AppLogger.logStub("[LBA] LBA targeting invalid: Pro (" + lba.pro + ")")
            return false
        }
        val fmDashEnabled = PreferenceKeys.proSubscriptionActive.getBoolean(context)
        if (!LBATargetValidation.isLBATargetingFieldValid(lba.proSubscription, fmDashEnabled)) {
            AppLogger.logStub("[LBA] LBA targeting invalid: Pro Subscription (" + lba.proSubscription + ")")
            return false
        }
        // The tier must equal the exact string "plus"; any other or missing tier counts as not
        // plus.
        val featureFlagProPlus = (PreferenceKeys.proSubscriptionTier.getString(context) == "plus")
        if (!LBATargetValidation.isLBATargetingFieldValid(lba.proPlus, featureFlagProPlus)) {
            AppLogger.logStub("[LBA] LBA targeting invalid: Pro Plus (" + lba.proPlus + ")")
            return false
        }
        // runBlocking holds the calling thread until the suspending dash-mode check completes.
        val fmProDashModeEnabled = runBlocking { DashModeActiveState(context).isDashModeActive() }
        if (!LBATargetValidation.isLBATargetingFieldValid(lba.dash, fmProDashModeEnabled)) {
            AppLogger.logStub("[LBA] LBA targeting invalid: Dash (" + lba.dash + ")")
            return false
        }
        // All three must hold: both preference flags true and a non-null user. Without a user,
        // trip registration counts as off even if both flags are set.
        val tripRegFeatureFlagEnabled = CorePrefs.talveRaEnabled.getBoolean(context) && PreferenceKeys.talveRaActivated.getBoolean(context) && user != null
        if (!LBATargetValidation.isLBATargetingFieldValid(lba.tripRegistration, tripRegFeatureFlagEnabled)) {
            AppLogger.logStub("[LBA] LBA targeting invalid: Trip registration (" + lba.tripRegistration + ")")
            return false
        }

        // Devices
        val hasPairedFmOne = pairedDevicesManager.pairedTypes.contains(FMDeviceVersion.ONE)
        if (!LBATargetValidation.isLBATargetingFieldValid(lba.fmOne, hasPairedFmOne)) {
            AppLogger.logStub("[LBA] LBA targeting invalid: FM ONE (" + lba.fmOne + ")")
            return false
        }
        val hasPairedFmTwo = pairedDevicesManager.pairedTypes.contains(FMDeviceVersion.TWO)
        if (!LBATargetValidation.isLBATargetingFieldValid(lba.fmTwo, hasPairedFmTwo)) {
            AppLogger.logStub("[LBA] LBA targeting invalid: FM TWO (" + lba.fmTwo + ")")
            return false
        }

        // "Feature activated" specific targeting
        val fmParkActivated = ParkingRepository.getInstance(context).userCanPark
        if (!LBATargetValidation.isLBATargetingFieldValid(lba.parking, fmParkActivated)) {
            AppLogger.logStub("[LBA] LBA targeting invalid: Parking (" + lba.parking + ")")
            return false
        }
        // With no account user, norsavex counts as not activated.
        val fmNorsavexActivated = ((AccountManager.getInstance(context) as AccountManager).user?.isNorsavexEnabled == true)
        if (!LBATargetValidation.isLBATargetingFieldValid(lba.toll, fmNorsavexActivated)) {
            AppLogger.logStub("[LBA] LBA targeting invalid: Toll (" + lba.toll + ")")
            return false
        }

        // Languages
        val appLanguage = AppLocaleHelper.getAppLocale(context).languageCode()
        // The app's chosen locale is used, not the system locale, so an in-app language switch
        // changes which adverts match.
        if (!LBATargetValidation.isLBATargetingFieldValid(lba.languages, appLanguage)) {
            AppLogger.logStub("[LBA] LBA targeting invalid: Language (" + lba.languages?.joinToString(",") + ")")
            return false
        }

        // Vehicle types
        if (!VehicleTypeMask.matchesVehicleTypeMask(vehicleProfile.vehicleType, lba.vehicleType)) {
            AppLogger.logStub("[LBA] LBA targeting invalid: Vehicle type (" + lba.vehicleType + ")")
            return false
        }

        // "Notification-independant" targeting
        if (!lba.isUserProfileValid(context)) return false
        // Purchased sound packs are stored as a JSON list; unreadable data counts as none purchased
        val soundPacksPref = PreferenceKeys.soundPacksPurchased
        // The preference's own default value, serialised with Gson, is the fallback string. A
        // missing key therefore parses to the same list as the default.
        val soundPacksJson = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(soundPacksPref.key, Gson().toJson(soundPacksPref.defaultValue))
        val purchasedSoundPacks: List<SoundPacks> = try {
            val parameterized = TypeToken.getParameterized(ArrayList::class.java, SoundPacks::class.java)
            // fromJson can yield null, for example for null input, so the elvis keeps the result a
            // non-null list.
            Gson().fromJson<ArrayList<SoundPacks>>(soundPacksJson, parameterized.type) ?: ArrayList()
        } catch (e: Exception) {
            ArrayList()
        }
        // The three sound-pack checks below share one parsed list, each testing whether its pack
        // is in it.
        if (!LBATargetValidation.isLBATargetingFieldValid(lba.brabo, purchasedSoundPacks.contains(SoundPacks.BRABO))) {
            AppLogger.logStub("[LBA] LBA targeting invalid: Brabo elbenia (" + lba.brabo + ")")
            return false
        }
        if (!LBATargetValidation.isLBATargetingFieldValid(lba.jeBroer, purchasedSoundPacks.contains(SoundPacks.JE_BROER))) {
            AppLogger.logStub("[LBA] LBA targeting invalid: JeBroer elbenia (" + lba.jeBroer + ")")
            return false
        }
        if (!LBATargetValidation.isLBATargetingFieldValid(lba.olavMol, purchasedSoundPacks.contains(SoundPacks.OLAV_MOL))) {
            AppLogger.logStub("[LBA] LBA targeting invalid: Olav Mol elbenia (" + lba.olavMol + ")")
            return false
        }
        // When missingName is set, a null user fails at once. Otherwise the field is checked
        // against whether the trimmed first name is empty, so a first name of "  " counts as
        // missing.
        if (lba.missingName != null && (user == null || !LBATargetValidation.isLBATargetingFieldValid(lba.missingName, user.firstName?.trim().isNullOrEmpty()))) {
            AppLogger.logStub("[LBA] LBA targeting invalid: Missing name (" + lba.missingName + ")")
            return false
        }
        // Same pattern as the name check: a null user fails, otherwise the field is checked
        // against whether birthday is null.
        if (lba.missingBirthday != null && (user == null || !LBATargetValidation.isLBATargetingFieldValid(lba.missingBirthday, user.birthday == null))) {
            AppLogger.logStub("[LBA] LBA targeting invalid: Missing birthday (" + lba.missingBirthday + ")")
            return false
        }
        // A gender value that Gender.fromValue maps to UNKNOWN counts as missing.
        if (lba.missingGender != null && (user == null || !LBATargetValidation.isLBATargetingFieldValid(lba.missingGender, Gender.fromValue(user.gender) == Gender.UNKNOWN))) {
            AppLogger.logStub("[LBA] LBA targeting invalid: Missing gender (" + lba.missingGender + ")")
            return false
        }
        // A set country list fails for a null user or null country code. Otherwise the code is
        // upper-cased with the default locale before matching, so "nl" is checked as "NL".
        if (lba.countries != null && (user == null || user.countryCode == null || !LBATargetValidation.isLBATargetingFieldValid(lba.countries, user.countryCode!!.uppercase(Locale.getDefault())))) {
            AppLogger.logStub("[LBA] LBA targeting invalid: Country (" + lba.countries?.joinToString(",") + ")")
            return false
        }

        // Show due to activity after passing a report
        val passedReports = LBAPassedTypes.passedTypesThisTrip
        val signalFor = lba.signalFor
        // Passes if at least one listed type was passed this trip: signalFor [A, B] with passed
        // {B} passes. An empty signalFor list always fails here, because none on an empty list is
        // true.
        if (signalFor != null && signalFor.none { it in passedReports }) {
            AppLogger.logStub("[LBA] LBA targeting invalid: Passed reports (" + lba.signalFor?.joinToString(",") + ")")
            return false
        }

        // The truckmeister field is always validated against false, and its result is returned
        // directly without logging.
        return LBATargetValidation.isLBATargetingFieldValid(lba.truckmeister, false)
    }

    /**
     * Returns null unless the advert's content is LBATextContent. In that case no analytics event
     * is logged and no notification is built.
     */
    override fun getNotificationForLBA(context: Context, lba: LBA): Notification? {
        val color = AppNotificationUtil.accentColor
        // On Android 8 and later a notification is shown only if a channel with this id exists.
        val channelId = "FMCore-Alerts"
        val title = context.getString(if (lba.informative) R.string.app_name else R.string.common_advertisement)
        val bgNotificationText = lba.bgNotificationText
        // The cooldown that isValidForNotifications reads through isOnCoolDown is set here, before
        // the content-type check, so it starts even when null is returned.
        lba.setOnCoolDown(context)

        // An empty background text falls back to the advert's notificationTitle, which is used for
        // both the collapsed and expanded text.
        val smallText: String = bgNotificationText.ifEmpty { lba.notificationTitle }

        @Suppress("LocalVariableName")
        val LBAContent = lba.getLBAContent()
        if (LBAContent !is LBATextContent)
            return null


        // Analytics
        Analytics.logEvent(
            context,
            "LBA_Notified_User",
            StringParam("LBA-Id", lba.id.toString()),
            StringParam("LBA-Subtitle", lba.subtitle),
            StringParam("LBA-Item", lba.title),
            StringParam("BronVerschijning", "achtergrond-shutdown")
        )

        LBAContent.getUri(context)
        val i = Intent(context, MainActivity::class.java)
        // The whole LBA is passed as an extra under the key "lba" for MainActivity.
        i.putExtra("lba", lba)
        // Uses a fixed request code with FLAG_CANCEL_CURRENT, so each new LBA notification cancels
        // the PendingIntent of the previous one. Taps or actions on an older notification then no
        // longer fire.
        val pendingIntent = PendingIntent.getActivity(context, 12345, i, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // PRIORITY_MAX affects only pre-Android 8 devices; from Android 8 on, the channel's
        // importance decides.
        val priority = NotificationCompat.PRIORITY_MAX
        val notification: Notification = run {
            val b = NotificationCompat.Builder(context, channelId)
            b.setSmallIcon(R.drawable.ic_fm_notified)
            b.setContentTitle(title)
            b.setContentText(smallText)
            b.setStyle(NotificationCompat.BigTextStyle().bigText(smallText))
            b.setColor(context.getColor(R.color.primaryColor))
            // The action and the content tap share one PendingIntent, so both open MainActivity
            // with the same advert.
            b.addAction(0, context.getString(R.string.action_more_info), pendingIntent)
            b.setPriority(priority)
            // Auto-cancel dismisses the notification once the user taps it.
            b.setAutoCancel(true)
            b.setContentIntent(pendingIntent)
            b.setTicker(context.getString(R.string.app_name))
            return@run b.build()
        }

        return notification
    }

    companion object {
        /** The preferences that, when set, replace the LBA data and check servers' addresses. */
        const val LBA_DATA_BASE_URL = "lba_data_base_url"
        const val LBA_CHECK_BASE_URL = "lba_check_base_url"
    }
}
