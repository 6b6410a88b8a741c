/*
 * Decides whether a scheduled notification applies to the current user by checking each target
 * property it names against live account, feature, country, trip-logging and paired-device state.
 * The collaborators are read at call time and no state is kept between calls. Permission to
 * schedule at all is a separate check in isAllowedToScheduleForTarget.
 */
package notification.scheduling

import android.content.Context
import app.featureflags.FeatureAccessChecker
import app.location.cache.CountrySettings
import app.pro.ProPurchaseFailedDialog
import app.talvera.TalveRaHelper
import javax.inject.Inject
import account2.AccountManager
import nl.talririx.fmcore.data.enums.FMDeviceVersion
import nl.talririx.local_notifications.helper.validator.ScheduledNotificationTargetValidator
import nl.talririx.local_notifications.model.ScheduledNotification
import nl.talririx.managers.ble.BleDeviceManager

class TargetPropertiesValidator @Inject constructor(
    private val context: Context,
    private val userAccountProvider: AccountManager,
    private val bleDeviceManager: BleDeviceManager,
    private val zoneChecker: FeatureAccessChecker,
    countryInfo: CountrySettings
    ): ScheduledNotificationTargetValidator {

    /**
     * Maps the string keys in a notification's targetUsers to the checks below; a key matches only
     * by exact, case-sensitive equality.
     */
    private enum class TargetProperty(val key: String) {
        HAS_PARKING("hasParking"),

        IS_PRO("isPro"),
        IS_IN_NL_OR_BE("isInNLOrBE"),
        HAS_TRIP_LOGGING("hasTalveRa"),

        HAS_ONE("hasOne"),
        HAS_TWO("hasTwo"),
        HAS_HARDWARE_DEVICE("hasHardwareDevice"),

        HAS_ACCOUNT("hasAccount")
    }

    override fun areTargetPropertiesValid(notification: ScheduledNotification): Boolean = notification.targetUsers.all { (propName, expectedValue) ->
        val property = TargetProperty.entries.firstOrNull { it.key == propName } ?: return@all true
        val propertyState = when (property) {
            // A missing account counts as parking disabled, so an expected value of false matches.
            TargetProperty.HAS_PARKING -> (userAccountProvider.userAccount?.isParkingEnabled ?: false) == expectedValue
            // Pro requires both a signed-in account and premium access.
            TargetProperty.IS_PRO -> (userAccountProvider.userAccount != null && zoneChecker.hasPremiumAccess(context)) == expectedValue
            // Only country values 0 or 1 count as true here.
            TargetProperty.IS_IN_NL_OR_BE -> CountrySettings.country.let { it == 0 || it == 1 } == expectedValue
            TargetProperty.HAS_TRIP_LOGGING -> TalveRaHelper.isTalveRaAvailable(context) == expectedValue
            TargetProperty.HAS_ONE -> bleDeviceManager.pairedTypes.contains(FMDeviceVersion.ONE) == expectedValue
            TargetProperty.HAS_TWO -> bleDeviceManager.pairedTypes.contains(FMDeviceVersion.TWO) == expectedValue
            TargetProperty.HAS_HARDWARE_DEVICE -> bleDeviceManager.pairedDevices.isNotEmpty() == expectedValue
            TargetProperty.HAS_ACCOUNT -> (userAccountProvider.userAccount != null) == expectedValue
        }
        propertyState
    }

    /**
     * Returns whether the purchase dialog may be shown.
     */
    override fun isAllowedToScheduleForTarget(): Boolean {
        val result = ProPurchaseFailedDialog.canShowPurchaseDialog(context)
        return result
    }

}
