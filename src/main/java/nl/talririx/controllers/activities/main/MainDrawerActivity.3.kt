package nl.talririx.controllers.activities.main

import a6.AlertUtils
import android.app.Activity
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.drawerlayout.widget.DrawerLayout
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import id.DurationUnit
import id.DurationUtils
import java.time.Instant
import java.time.Period
import java.util.Calendar
import jj.MainDrawerBinding
import kotlin.math.min
import mf.BatteryLowDialog
import nc.CollectionUtils
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.models.enums.DeviceBatteryStatus
import nl.talririx.whatsnew.controllers.WhatsNewDialog
import nv.InstallDateUtils
import ow.WhatsNewManager
import p0.ColorResources
import pl.NotificationPermissionPrompt
import qw.TargetingUtils
import qw.WhatsNewPreferenceKeys
import vv.UserStatusUtils
import zm.UserConfiguration

class MainDrawerActivity : Hilt_MainDrawerActivity<MainDrawerBinding>(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    private var batteryLowDialog: BatteryLowDialog? = null
    private val notificationsPermissionResult: ActivityResultLauncher<String>

    // Runs from onBackgroundChanged: shows the first matching what's-new item that was not shown yet.
    private fun showWhatsNewDialog() {
        val whatsNewManager = WhatsNewManager.getInstance(this)
        val items = whatsNewManager.items.filter { item ->
            // isBetweenThreshold? (start and end dates)
            val isBetweenThreshold = item?.let { item ->
                val configuration = whatsNewManager.userWhatsNewConfiguration as UserConfiguration
                // Both date bounds are exclusive. An install made after startDate hides the item
                // unless showAtFreshInstall is set.
                return@let Calendar.getInstance().time.after(item.startDate) && Calendar.getInstance().time.before(item.endDate) && (!InstallDateUtils.getInstallDate(configuration.context).after(item.startDate) || item.showAtFreshInstall) && (item.commercial?.let { commercial ->
                    val isPremium = UserStatusUtils.isPremium(configuration.context)
                    // This equals isPremium || !commercial, so commercial items reach premium
                    // users only.
                    !(!isPremium and commercial)
                } ?: true)
            } ?: false

            // isTargetingMatch?
            val isTargetingMatch = item.targeting?.let { targeting ->
                val configuration = whatsNewManager.userWhatsNewConfiguration as UserConfiguration

                // Available version (min)
                var availableVersion = targeting.minAppVersion?.let { minAppVersion ->
                    val minVersionParts = TargetingUtils.toStringArray(minAppVersion.split("."))
                    val appVersionParts = TargetingUtils.toStringArray(configuration.userData.appVersion.split("."))
                    var isHigherOrEqual: Boolean? = null
                    // Compares numeric parts from the left, and the first unequal part decides.
                    // With min "5.10" and app "5.9.1", the second part 10 > 9 makes the result
                    // false. A non-numeric part throws NumberFormatException.
                    for (i in 0 until min(minVersionParts.size, appVersionParts.size)) {
                        val oldVersionPart = Integer.valueOf(minVersionParts[i])
                        val newVersionPart = Integer.valueOf(appVersionParts[i])
                        if (oldVersionPart < newVersionPart) {
                            isHigherOrEqual = true
                            break
                        }
                        if (oldVersionPart > newVersionPart) {
                            isHigherOrEqual = false
                            break
                        }
                    }
                    // equal common parts: the version with more parts is the higher one
                    return@let isHigherOrEqual ?: (minVersionParts.size <= appVersionParts.size)
                } ?: true

                // Available version (max)
                availableVersion = availableVersion && targeting.maxAppVersion?.let { maxAppVersion ->
                    val maxVersionParts = TargetingUtils.toStringArray(maxAppVersion.split("."))
                    val appVersionParts = TargetingUtils.toStringArray(configuration.userData.appVersion.split("."))
                    var isLowerOrEqual: Boolean? = null
                    for (i in 0 until min(maxVersionParts.size, appVersionParts.size)) {
                        val oldVersionPart = Integer.valueOf(maxVersionParts[i])
                        val newVersionPart = Integer.valueOf(appVersionParts[i])
                        if (oldVersionPart > newVersionPart) {
                            isLowerOrEqual = true
                            break
                        }
                        if (oldVersionPart < newVersionPart) {
                            isLowerOrEqual = false
                            break
                        }
                    }
                    // When the common parts are equal, a longer app version counts as higher. With
                    // max "5.2", app "5.2.1" is excluded and app "5.2" is allowed.
                    return@let isLowerOrEqual ?: (maxVersionParts.size >= appVersionParts.size)
                } ?: true
                // Each targeting field that is null adds no constraint.
                availableVersion && targeting.hasPaymentMethod?.let { hasPaymentMethod -> hasPaymentMethod == configuration.userData.hasPaymentMethode } ?: true && targeting.neverParked?.let { neverParked -> neverParked == configuration.userData.neverParked } ?: true && targeting.parkingEnabled?.let { parkingEnabled -> parkingEnabled == configuration.userData.parkingEnabled } ?: true && targeting.loggedIn?.let { loggedIn -> loggedIn == configuration.userData.loggedIn } ?: true && targeting.device?.let { targetingDevice ->
                    val userDeviceList = configuration.userData.device
                    // A true value means the user must have that device entry, and false means
                    // they must not. The match holds only when no entry disagrees.
                    return@let targetingDevice.entries.none { entry ->
                        val contains = userDeviceList.contains(entry.key)
                        return@none contains && !entry.value || !contains && entry.value}
                } ?: true
                    && targeting.subscription?.let { targetingSubscriptionMap ->
                        val userSubscriptionList = configuration.userData.subscription
                        // Same rule as for devices, keyed on the subscription sku.
                        return@let targetingSubscriptionMap.entries.none { entry ->
                            val contains = userSubscriptionList.any { it.sku == entry.key }
                            return@none contains && !entry.value || !contains && entry.value
                        }
                    } ?: true
                    && targeting.language?.contains(configuration.userData.language.code) ?: true
                    && targeting.country?.contains(UserCountries.getCountryCode(configuration.userData.country)) ?: true
                    && targeting.subscriptionExpires?.let { targetingSubscriptionExpireMap ->
                        val userSubscriptionList = configuration.userData.subscription
                        // An entry rejects the item when the user holds that sku with auto-renew
                        // on, when daysLeft is known and exceeds the limit, or when daysLeft is
                        // unknown and the limit is above zero. For example, with "P7D", daysLeft
                        // 10 rejects and daysLeft 5 passes. With a zero-day limit only auto-renew
                        // rejects.
                        return@let targetingSubscriptionExpireMap.entries.none { entry ->
                            val value = entry.value
                            val duration = try {
                                AlertUtils.parseIsoDuration(value)
                            } catch (e: IllegalArgumentException) {
                                // Rethrows with the offending value in the message. The exception
                                // escapes the filter, so one bad entry stops every item from
                                // showing.
                                throw IllegalArgumentException("Invalid ISO duration string format: '$value'.", e)
                            }
                            // Whole days only. A partial day in the duration is dropped by the
                            // conversion.
                            val daysLeftExpiration = DurationUtils.toLong(duration, DurationUnit.DAYS).toInt()
                            val userSubscription = userSubscriptionList.firstOrNull { it.sku == entry.key }
                            // if active and autoRenew then false
                            if (userSubscription?.autoRenew == true) {
                                return@none true
                            }
                            // no automatic renew:
                            // if an active: check max days left
                            if (userSubscription?.daysLeft != null && daysLeftExpiration > 0 && userSubscription.daysLeft!! > daysLeftExpiration) {
                                return@none true
                            }
                            // if not active check for any expiration (no daysLeft)
                            if (userSubscription?.daysLeft == null && daysLeftExpiration > 0) {
                                return@none true
                            }
                            return@none false
                        }
                    } ?: true

            } ?: true

            // periodTargeting
            val isPeriodTargetingMatch = item.periodTargeting?.let { periodTargeting ->
                val configuration = whatsNewManager.userWhatsNewConfiguration as UserConfiguration
                // All five counters must match. The elvis below makes an item without
                // periodTargeting never eligible.
                return@let TargetingUtils.matchesCount(TargetingUtils.countWithinPeriod(periodTargeting.ads?.period, CollectionUtils.toList(configuration.periodCounts.ads)), periodTargeting.ads?.count) && TargetingUtils.matchesCount(TargetingUtils.countWithinPeriod(periodTargeting.drivenTooHard?.period, CollectionUtils.toList(configuration.periodCounts.drivenTooHard)), periodTargeting.drivenTooHard?.count) && TargetingUtils.matchesCount(TargetingUtils.countWithinPeriod(periodTargeting.ratings?.period, CollectionUtils.toList(configuration.periodCounts.ratings)), periodTargeting.ratings?.count) && TargetingUtils.matchesCount(TargetingUtils.countWithinPeriod(periodTargeting.trips?.period, CollectionUtils.toList(configuration.periodCounts.trips)), periodTargeting.trips?.count) && TargetingUtils.matchesCount(TargetingUtils.countWithinPeriod(periodTargeting.navigationTrips?.period, CollectionUtils.toList(configuration.periodCounts.navigationTrips)), periodTargeting.navigationTrips?.count)
            } ?: false

            // check for targetingDelay init, set value if not there yet for this item
            if (item.targetingDelay != null && whatsNewManager.targetingDelayMap[item.id] == null) {
                // The delay starts when the item is first evaluated, not from its startDate. The
                // stamp is set even if the other checks fail.
                whatsNewManager.targetingDelayMap[item.id] = System.currentTimeMillis()
            }

            // save the targeting delays to preferences when they differ from the stored ones
            val targetingDelayKey = WhatsNewPreferenceKeys.targetingDelayMap
            val managerContext = whatsNewManager.context
            val targetingDelays = whatsNewManager.targetingDelayMap
            // This runs once per item inside the filter. The stored JSON string is compared so the
            // map is only written when it changed.
            if (PreferenceManager.getDefaultSharedPreferences(managerContext).getString(targetingDelayKey.key, Gson().toJson(targetingDelayKey.defaultValue)) != Gson().toJson(targetingDelays)) {
                targetingDelayKey.set(managerContext, Gson().toJson(targetingDelays))
            }

            // check for targetingDelay timeout
            val isTimeoutOver = item.targetingDelay == null || whatsNewManager.targetingDelayMap?.let { targetingDelayMap ->
                targetingDelayMap[item.id]?.let {
                    // An ISO-8601 date period such as "P3D". An invalid string throws
                    // DateTimeParseException out of the filter.
                    val period = Period.parse(item.targetingDelay)
                    val targetingDelayDate = Instant.ofEpochMilli(it).plus(period)
                    // Strictly after, so the item becomes eligible only once the delay has fully
                    // passed.
                    Instant.now().isAfter(targetingDelayDate)
                } ?: false
            } ?: false

            // A missing targeting block passes, but missing periodTargeting or dates fail.
            isBetweenThreshold && isTargetingMatch && isTimeoutOver && isPeriodTargetingMatch
        }

        // Among eligible items, the manager's list order decides and already-shown ids are
        // skipped, so each id is shown at most once.
        val itemToShow = items.firstOrNull {
            !whatsNewManager.shownIds.contains(it.id)
        }

        itemToShow?.let {
            WhatsNewDialog().apply {
                whatsNewItem = itemToShow
                // The item id doubles as the fragment tag.
                show(this@MainDrawerActivity.supportFragmentManager, itemToShow.id)
                // and save shownId
                whatsNewManager.shownIds.add(itemToShow.id)
                val shownIdsKey = WhatsNewPreferenceKeys.shownIds
                val shownIds = whatsNewManager.shownIds
                if (!(Gson().toJson(shownIds) == PreferenceManager.getDefaultSharedPreferences(this@MainDrawerActivity).getString(shownIdsKey.key, Gson().toJson(shownIdsKey.defaultValue)))) {
                    shownIdsKey.set(this@MainDrawerActivity, Gson().toJson(shownIds))
                }
            }
        }
    }

    private fun onBatteryStatusEvent(status: DeviceBatteryStatus) {
        if (status == DeviceBatteryStatus.LOW || status == DeviceBatteryStatus.EMPTY) {
            // Each LOW or EMPTY event replaces the previously held dialog reference.
            batteryLowDialog = BatteryLowDialog(this)
        }
    }

    // Runs from onCreate: asks for the notification permission when the result was OK and it is not granted yet.
    private fun onNotificationSettingsResult(view: DrawerLayout, result: ActivityResult) {
        val notificationsPermissionResult = notificationsPermissionResult
        // The prompt appears only if the settings screen returned RESULT_OK and POST_NOTIFICATIONS
        // is still not granted.
        if (result.resultCode == Activity.RESULT_OK && ColorResources.checkSelfPermission(view.context, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            AlertUtils.launch(NotificationPermissionPrompt(this, notificationsPermissionResult, view, null))
        }
    }

}
