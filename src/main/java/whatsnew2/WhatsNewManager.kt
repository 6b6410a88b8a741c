/*
 * Loads stored "what's new" items and two id-to-timestamp maps from the default shared preferences
 * as Gson JSON, then decides which item, if any, to show in a dialog. checkDynamicWhatsNew runs
 * every item through six checks: version, dates and config, targeting, period targeting, repeat
 * interval and targeting delay. Each check's result is logged, and the first eligible item in list
 * order is shown. The first-met map is updated and saved during the loop, even for items that fail
 * other checks. The shown map is updated only after a dialog is shown, so the next call's
 * repeat-interval check sees it.
 */
package whatsnew2

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import ads.AdSettings
import logging2.AppLogger
import arrays.ArrayUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import crashlytics.CrashlyticsLogger
import dagger.hilt.android.EntryPointAccessors
import logging.LogCategory
import alerts2.LoggerProvider
import logsetup.LogSetup
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.whatsnew.controllers.WhatsNewDialog
import nl.talririx.whatsnew.models.WhatsNewItem
import app.notification.PreferenceKeys
import whatsnewchecks.WhatsNewChecks
import whatsnewconfig.UserWhatsNewConfiguration
import whatsnew.api.WhatsNewDependencies
import whatsnewstore.WhatsNewCheckUtil
import java.time.Instant
import java.time.Period
import java.time.ZoneId
import java.util.Calendar
import kotlin.time.Duration
import kotlin.time.DurationUnit

class WhatsNewManager(val context: Context) {

    /**
     * Decoded from the WHATSNEW_ITEMS preference; its order is the priority order, since only the
     * first eligible item is shown per call.
     */
    val whatsNewItems: ArrayList<WhatsNewItem>
    /**
     * Item id to epoch millis of the first evaluation of an item that has a targetingDelay;
     * written and saved by checkDynamicWhatsNew, and read back here on the next construction.
     */
    val firstMetTimestamps: HashMap<String, Long>
    /**
     * Item id to epoch millis of the last time the item's dialog was shown; drives the
     * repeatableInterval check.
     */
    val whatsNewsShownTimestamps: HashMap<String, Long>
    /**
     * Resolved through the Hilt entry point, and later cast to WhatsNewCheckUtil to reach install
     * date, user info and period data.
     */
    val userWhatsNewConfiguration: UserWhatsNewConfiguration

    init {
        val itemsPreference = PreferenceKeys.WHATSNEW_ITEMS
        // When the key is absent, the default value is serialised with Gson and then parsed like
        // stored data, so both go through one decoding path.
        val json = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(itemsPreference.key, Gson().toJson(itemsPreference.defaultValue))
        // Any exception while decoding yields an empty list, so bad stored items mean nothing is
        // shown rather than a crash.
        whatsNewItems = try {
            // Generic types are erased at runtime, so the element type is given explicitly.
            // Without it, Gson would build maps instead of WhatsNewItem objects.
            val listType = TypeToken.getParameterized(
                ArrayList::class.java, WhatsNewItem::class.java
            )
            // A null result from Gson, e.g. for the JSON text null, is replaced by an empty list.
            Gson().fromJson<ArrayList<WhatsNewItem>>(json, listType.type) ?: ArrayList()
        } catch (e: Exception) {
            ArrayList()
        }

        val firstMetPreference = PreferenceKeys.WHATSNEW_FIRST_MET_TIMESTAMPS
        val firstMetJson = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(firstMetPreference.key, Gson().toJson(firstMetPreference.defaultValue))
        // javaObjectType gives java.lang.Long, so values decode as Long; an untyped number would
        // otherwise come back as Double.
        val firstMetMapType = TypeToken.getParameterized(
            HashMap::class.java, String::class.java, Long::class.javaObjectType
        ).type
        // Unlike the items list, this decode has no try/catch, so malformed JSON propagates out of
        // the constructor.
        firstMetTimestamps = Gson().fromJson<HashMap<String, Long>>(firstMetJson, firstMetMapType) ?: HashMap()

        val shownPreference = PreferenceKeys.WHATSNEW_SHOWN_TIMESTAMPS
        val shownJson = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(shownPreference.key, Gson().toJson(shownPreference.defaultValue))
        val shownMapType = TypeToken.getParameterized(
            HashMap::class.java, String::class.java, Long::class.javaObjectType
        ).type
        // Same decoding as the first-met map, also without exception handling.
        whatsNewsShownTimestamps = Gson().fromJson<HashMap<String, Long>>(shownJson, shownMapType) ?: HashMap()

        // Needs Hilt to be set up for the application, since the entry point is looked up from the
        // application context.
        userWhatsNewConfiguration = EntryPointAccessors.fromApplication(
            context, WhatsNewDependencies::class.java
        ).whatsNewConfig()
    }

    /**
     * Every check for an item is computed, not stopped at the first failure, so the not-eligible
     * log can report all six flags. Exceptions from Integer.valueOf, Duration.parse or
     * Period.parse on badly formed item data are not caught and end the whole call.
     */
    fun checkDynamicWhatsNew(activity: Activity, fm: FragmentManager) {
        val scrutinizedItems = ArrayList<WhatsNewItem>()

        for (whatsNewItem in whatsNewItems) {
            // Check version: the major part of the item's version is compared as text with the supported one
            val version = whatsNewItem.version
            // An item without a version passes this check.
            val hasGoodVersion: Boolean = if (version == null) {
                true
            } else {
                val versionParts = WhatsNewChecks.toStringArray(version.split("."))
                // Only the first dot-separated part is compared, as a string, against "1". For
                // example, item "1.4" gives "1" vs "1" = 0 and passes, "0.9" passes, "2.0" fails,
                // and "10.0" fails because "1" sorts before "10".
                WhatsNewChecks.toStringArray("1.0.0".split("."))[0].compareTo(versionParts[0]) >= 0
            }

            // Throws ClassCastException if the injected configuration is not a WhatsNewCheckUtil.
            val userWhatsNewCheckUtil = userWhatsNewConfiguration as WhatsNewCheckUtil

            // Date conditions are tested in order and the first failing one decides. Because
            // after/before are strict, a current time equal to startDate or to endDate fails.
            val hasGoodConfig: Boolean = if (!Calendar.getInstance().time.after(whatsNewItem.startDate)) {
                WhatsNewChecks.log(
                    "[checkConfig] [false] [startDate] currentDate (" + Calendar.getInstance().time + ") was not after startDate (" + whatsNewItem.startDate + ")",
                    whatsNewItem
                )
                false
            } else if (!Calendar.getInstance().time.before(whatsNewItem.endDate)) {
                WhatsNewChecks.log(
                    "[checkConfig] [false] [endDate] currentDate (" + Calendar.getInstance().time + ") was not before endDate (" + whatsNewItem.endDate + ")",
                    whatsNewItem
                )
                false
            } else if (userWhatsNewCheckUtil.appInstallDate.after(whatsNewItem.startDate) && !whatsNewItem.showAtFreshInstall) {
                WhatsNewChecks.log(
                    "[checkConfig] [false] [showAtFreshInstall] appInstallDate (" + userWhatsNewCheckUtil.appInstallDate + ") was not after startDate (" + whatsNewItem.startDate + ")",
                    whatsNewItem
                )
                false
            } else if (whatsNewItem.commercial != true || AdSettings.areAdsEnabled(userWhatsNewCheckUtil.context)) {
                WhatsNewChecks.log(
                    "[checkConfig] [true] Config check passed",
                    whatsNewItem
                )
                true
            } else {
                WhatsNewChecks.log(
                    "[checkConfig] [false] [commercial] User disabled ads and WhatsNew was commercial",
                    whatsNewItem
                )
                false
            }

            val targeting = whatsNewItem.targeting
            // No targeting means no restriction. Otherwise the labelled run block lets each
            // sub-check return false at its first failure, after logging why.
            val hasPassedTargeting: Boolean = if (targeting == null) {
                WhatsNewChecks.log(
                    "[checkTargeting] [true] No targeting available, targeting check passed",
                    whatsNewItem
                )
                true
            } else run checkTargeting@{
                // Check minAppVersion
                val minAppVersion = targeting.minAppVersion
                val appVersion = userWhatsNewCheckUtil.userInfo.appVersion
                val isMinAppVersionOk: Boolean
                // Parts are compared numerically, left to right. For example, min "5.2" vs app
                // "5.10": 5 = 5, then 2 < 10, so true. Min "5.2.1" vs app "5.2" leaves all shared
                // parts equal and is settled by length below, giving false.
                if (minAppVersion != null) {
                    val versionNumberParts = ArrayUtils.toStringArray(minAppVersion.split("."))
                    val appVersionParts = ArrayUtils.toStringArray(appVersion.split("."))
                    val min = Math.min(versionNumberParts.size, appVersionParts.size)
                    var result: Boolean? = null
                    for (i in 0 until min) {
                        // Integer.valueOf throws NumberFormatException for a non-numeric part in
                        // either version.
                        val vInput = Integer.valueOf(versionNumberParts[i])
                        val vCurrent = Integer.valueOf(appVersionParts[i])
                        if (vInput < vCurrent) {
                            result = true
                            break
                        }
                        if (vInput > vCurrent) {
                            result = false
                            break
                        }
                    }
                    // All shared parts are equal, so the version with fewer parts is the lower one
                    if (result == null) {
                        if (versionNumberParts.size != appVersionParts.size) {
                            result = versionNumberParts.size < appVersionParts.size
                        } else {
                            result = true
                        }
                    }
                    // result is always set by this point; the elvis only turns Boolean? into
                    // Boolean.
                    isMinAppVersionOk = result ?: false
                } else {
                    isMinAppVersionOk = true
                }
                if (!isMinAppVersionOk) {
                    WhatsNewChecks.log(
                        "[checkTargeting] [false] [minAppVersion] WhatsNew targeted for minAppVersion (" + targeting.minAppVersion + ") but was incompatible with app (" + userWhatsNewCheckUtil.userInfo.appVersion + ")",
                        whatsNewItem
                    )
                    return@checkTargeting false
                }

                // Check maxAppVersion
                val maxAppVersion = targeting.maxAppVersion
                val appVersion1 = userWhatsNewCheckUtil.userInfo.appVersion
                val isMaxAppVersionOk: Boolean
                // Mirror of the min check with the comparisons reversed. Note that max "5.2" vs
                // app "5.2.1" gives false, because the app version has more parts and so counts as
                // higher.
                if (maxAppVersion != null) {
                    val versionNumberParts = ArrayUtils.toStringArray(maxAppVersion.split("."))
                    val appVersionParts = ArrayUtils.toStringArray(appVersion1.split("."))
                    val min = Math.min(versionNumberParts.size, appVersionParts.size)
                    var result: Boolean? = null
                    for (i in 0 until min) {
                        val vInput = Integer.valueOf(versionNumberParts[i])
                        val vCurrent = Integer.valueOf(appVersionParts[i])
                        if (vInput > vCurrent) {
                            result = true
                            break
                        }
                        if (vInput < vCurrent) {
                            result = false
                            break
                        }
                    }
                    // All shared parts are equal, so the version with more parts is the higher one
                    if (result == null) {
                        if (versionNumberParts.size != appVersionParts.size) {
                            result = versionNumberParts.size > appVersionParts.size
                        } else {
                            result = true
                        }
                    }
                    isMaxAppVersionOk = result ?: false
                } else {
                    isMaxAppVersionOk = true
                }
                if (!isMaxAppVersionOk) {
                    WhatsNewChecks.log(
                        "[checkTargeting] [false] [maxAppVersion] WhatsNew targeted for maxAppVersion (" + targeting.maxAppVersion + ") but was incompatible with app (" + userWhatsNewCheckUtil.userInfo.appVersion + ")",
                        whatsNewItem
                    )
                    return@checkTargeting false
                }

                // Each of these flags is a constraint only when set. When it is set, the user's
                // value must match it exactly, whether true or false.
                if (targeting.hasPaymentMethod != null && targeting.hasPaymentMethod != userWhatsNewCheckUtil.userInfo.hasPaymentMethode) {
                    WhatsNewChecks.log(
                        "[checkTargeting] [false] [hasPaymentMethod] WhatsNew targeted for hasPaymentMethod (" + targeting.hasPaymentMethod + ") but was incompatible with app (" + userWhatsNewCheckUtil.userInfo.hasPaymentMethode + ")",
                        whatsNewItem
                    )
                    return@checkTargeting false
                }
                if (targeting.neverParked != null && targeting.neverParked != userWhatsNewCheckUtil.userInfo.neverParked) {
                    WhatsNewChecks.log(
                        "[checkTargeting] [false] [neverParked] WhatsNew targeted for neverParked (" + targeting.neverParked + ") but was incompatible with app (" + userWhatsNewCheckUtil.userInfo.neverParked + ")",
                        whatsNewItem
                    )
                    return@checkTargeting false
                }
                if (targeting.parkingEnabled != null && targeting.parkingEnabled != userWhatsNewCheckUtil.userInfo.parkingEnabled) {
                    WhatsNewChecks.log(
                        "[checkTargeting] [false] [parkingEnabled] WhatsNew targeted for parkingEnabled (" + targeting.parkingEnabled + ") but was incompatible with app (" + userWhatsNewCheckUtil.userInfo.parkingEnabled + ")",
                        whatsNewItem
                    )
                    return@checkTargeting false
                }
                if (targeting.loggedIn != null && targeting.loggedIn != userWhatsNewCheckUtil.userInfo.loggedIn) {
                    WhatsNewChecks.log(
                        "[checkTargeting] [false] [loggedIn] WhatsNew targeted for loggedIn (" + targeting.loggedIn + ") but was incompatible with app (" + userWhatsNewCheckUtil.userInfo.loggedIn + ")",
                        whatsNewItem
                    )
                    return@checkTargeting false
                }

                // Every targeted device must be present (true) or absent (false) on the user's device list
                val device = targeting.device
                val userDeviceList = userWhatsNewCheckUtil.userInfo.device
                var isDeviceOk = true
                if (device != null) {
                    // The condition below is true when presence differs from the wanted value. For
                    // example, an entry with value true fails when the key is absent from the
                    // user's device list, and an entry with value false fails when it is present.
                    for (entry in device.entries) {
                        val contains = userDeviceList.contains(entry.key)
                        if (contains && !entry.value || !contains && entry.value) {
                            isDeviceOk = false
                            break
                        }
                    }
                }
                if (!isDeviceOk) {
                    val targetedDevices = targeting.device
                        ?.map { entry -> entry.key.toString() + " -> " + entry.value }
                        ?.joinToString { it }
                    WhatsNewChecks.log(
                        "[checkTargeting] [false] [device] WhatsNew targeted for devices (" + targetedDevices + ") but was incompatible with app (" + userWhatsNewCheckUtil.userInfo.device.joinToString { it.toString() } + ")",
                        whatsNewItem
                    )
                    return@checkTargeting false
                }

                // Every targeted sku must be subscribed (true) or not subscribed (false) by the user
                val subscription = targeting.subscription
                val userSkusList = userWhatsNewCheckUtil.userInfo.subscription
                var isSubscriptionOk = true
                if (subscription != null) {
                    for (entry in subscription.entries) {
                        // Keys are matched against each user subscription's sku; the same
                        // presence-versus-wanted rule as for devices applies.
                        val hasSubscription = userSkusList.firstOrNull { it.sku == entry.key } != null
                        if (hasSubscription && !entry.value || !hasSubscription && entry.value) {
                            isSubscriptionOk = false
                            break
                        }
                    }
                }
                if (!isSubscriptionOk) {
                    // Building the log text is guarded, so a failure while formatting only records
                    // the exception; the check still returns false.
                    try {
                        val targetedSubscriptions = targeting.subscription
                            ?.map { entry -> entry.key.sku + " -> " + entry.value }
                            ?.joinToString { it }
                        WhatsNewChecks.log(
                            "[checkTargeting] [false] [subscription] WhatsNew targeted for subscriptions (" + targetedSubscriptions + ") but was incompatible with app (" + userWhatsNewCheckUtil.userInfo.subscription.joinToString { it.sku.sku } + ")",
                            whatsNewItem
                        )
                    } catch (e: Exception) {
                        AppLogger.logException("[checkTargeting] [false] [subscription] Error while logging", e)
                    }
                    return@checkTargeting false
                }

                val language = targeting.language
                val userLanguage = userWhatsNewCheckUtil.userInfo.language
                // A language list, when present, must contain the user's language code; a null
                // list means any language.
                if (language != null && !language.contains(userLanguage.languageCode)) {
                    WhatsNewChecks.log(
                        "[checkTargeting] [false] [language] WhatsNew targeted for language (" + targeting.language?.joinToString { it } + ") but was incompatible with app (" + userWhatsNewCheckUtil.userInfo.language + ")",
                        whatsNewItem
                    )
                    return@checkTargeting false
                }

                val country = targeting.country
                val userCountry = userWhatsNewCheckUtil.userInfo.country
                // The user's country is turned into a code with UserCountries.getCountryCode
                // before being matched against the list.
                if (country != null && !country.contains(UserCountries.getCountryCode(userCountry))) {
                    WhatsNewChecks.log(
                        "[checkTargeting] [false] [country] WhatsNew targeted for country (" + targeting.country?.joinToString { it } + ") but was incompatible with app (" + UserCountries.getCountryCode(userWhatsNewCheckUtil.userInfo.country) + ")",
                        whatsNewItem
                    )
                    return@checkTargeting false
                }

                // Fails when a targeted subscription renews automatically or has more days left than the targeted expiry
                val subscriptionExpires = targeting.subscriptionExpires
                val subscriptions = userWhatsNewCheckUtil.userInfo.subscription
                var isSubscriptionExpiresOk = true
                if (subscriptionExpires != null) {
                    for (entry in subscriptionExpires.entries) {
                        // Duration.parse accepts ISO-8601 or Kotlin duration text and throws on
                        // anything else. toLong(DAYS) truncates, so "P7D" gives 7 and "PT12H"
                        // gives 0.
                        val expiresWithinDays = Duration.parse(entry.value).toLong(DurationUnit.DAYS).toInt()
                        val userSubscription = subscriptions.firstOrNull { it.sku == entry.key }
                        val daysLeft = userSubscription?.daysLeft
                        // Fails if a matching subscription renews automatically, or if a positive
                        // limit is exceeded by daysLeft, or if daysLeft is unknown (including no
                        // matching subscription). For example, with "P7D" and autoRenew false,
                        // daysLeft 10 fails and 5 passes. With a limit of 0, only autoRenew can
                        // fail.
                        if (userSubscription != null && userSubscription.autoRenew ||
                            daysLeft != null && expiresWithinDays > 0 && daysLeft > expiresWithinDays ||
                            daysLeft == null && expiresWithinDays > 0
                        ) {
                            isSubscriptionExpiresOk = false
                            break
                        }
                    }
                }
                if (!isSubscriptionExpiresOk) {
                    val targetedExpires = targeting.subscriptionExpires
                        ?.map { entry -> entry.key.sku + " -> " + entry.value }
                        ?.joinToString { it }
                    val userSubscriptions = userWhatsNewCheckUtil.userInfo.subscription.map {
                        it.sku.sku + " -> autoRenew: " + it.autoRenew + ", daysLeft: " + it.daysLeft
                    }
                    WhatsNewChecks.log(
                        "[checkTargeting] [false] [subscriptionExpires] WhatsNew targeted for subscriptionExpires (" + targetedExpires + "}) but was incompatible with app (" + userSubscriptions.joinToString { it } + ")",
                        whatsNewItem
                    )
                    return@checkTargeting false
                }

                WhatsNewChecks.log("[checkTargeting] [true] Targeting check passed", whatsNewItem)
                true
            }

            val periodTargeting = whatsNewItem.periodTargeting
            val hasPassedPeriodTargeting: Boolean = if (periodTargeting == null) {
                WhatsNewChecks.log(
                    "[checkTargetingPeriod] [true] Period targeting passed since there was no period targeting",
                    whatsNewItem
                )
                true
            } else if (!WhatsNewChecks.isWithinCount(
                    WhatsNewChecks.countInPeriod(periodTargeting.ads?.period, userWhatsNewCheckUtil.periodData.ads.toList()),
                    periodTargeting.ads?.count
                )
            ) {
                WhatsNewChecks.log(
                    "[checkTargetingPeriod] [false] [periodTargeting.ads] Period targeting failed for ads (" + periodTargeting.ads + "), app (" + userWhatsNewCheckUtil.periodData.ads.joinToString { it.toString() } + ")",
                    whatsNewItem
                )
                false
            } else if (!WhatsNewChecks.isWithinCount(
                    WhatsNewChecks.countInPeriod(periodTargeting.drivenTooHard?.period, userWhatsNewCheckUtil.periodData.drivenTooHard.toList()),
                    periodTargeting.drivenTooHard?.count
                )
            ) {
                WhatsNewChecks.log(
                    "[checkTargetingPeriod] [false] [periodTargeting.drivenTooHard] Period targeting failed for drivenTooHard (" + periodTargeting.drivenTooHard + "), app (" + userWhatsNewCheckUtil.periodData.drivenTooHard.joinToString { it.toString() } + ")",
                    whatsNewItem
                )
                false
            } else if (!WhatsNewChecks.isWithinCount(
                    WhatsNewChecks.countInPeriod(periodTargeting.ratings?.period, userWhatsNewCheckUtil.periodData.ratings.toList()),
                    periodTargeting.ratings?.count
                )
            ) {
                WhatsNewChecks.log(
                    "[checkTargetingPeriod] [false] [periodTargeting.ratings] Period targeting failed for ratings (" + periodTargeting.ratings + "), app (" + userWhatsNewCheckUtil.periodData.ratings.joinToString { it.toString() } + ")",
                    whatsNewItem
                )
                false
            } else if (!WhatsNewChecks.isWithinCount(
                    WhatsNewChecks.countInPeriod(periodTargeting.trips?.period, userWhatsNewCheckUtil.periodData.trips.toList()),
                    periodTargeting.trips?.count
                )
            ) {
                WhatsNewChecks.log(
                    "[checkTargetingPeriod] [false] [periodTargeting.trips] Period targeting failed for trips (" + periodTargeting.trips + "), app (" + userWhatsNewCheckUtil.periodData.trips.joinToString { it.toString() } + ")",
                    whatsNewItem
                )
                false
            } else if (!WhatsNewChecks.isWithinCount(
                    WhatsNewChecks.countInPeriod(periodTargeting.navigationTrips?.period, userWhatsNewCheckUtil.periodData.navigationTrips.toList()),
                    periodTargeting.navigationTrips?.count
                )
            ) {
                WhatsNewChecks.log(
                    "[checkTargetingPeriod] [false] [periodTargeting.drivenTooHard] Period targeting failed for navigationTrips (" + periodTargeting.navigationTrips + "), app (" + userWhatsNewCheckUtil.periodData.navigationTrips.joinToString { it.toString() } + ")",
                    whatsNewItem
                )
                false
            } else {
                WhatsNewChecks.log("[checkTargetingPeriod] [true] Targeting period check passed", whatsNewItem)
                true
            }

            // An item shown before is only shown again once its repeatableInterval has elapsed
            val repeatableInterval = whatsNewItem.repeatableInterval
            val whatsNewsShownTimestamp = whatsNewsShownTimestamps[whatsNewItem.id]
            val currentTime = System.currentTimeMillis()
            val checkRepeatableInterval: Boolean
            // An item never shown before passes.
            if (whatsNewsShownTimestamp == null) {
                checkRepeatableInterval = true
            } else if (repeatableInterval != null) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = whatsNewsShownTimestamp
                val duration = Duration.parseOrNull(repeatableInterval)
                if (duration != null) {
                    calendar.timeInMillis = calendar.timeInMillis + duration.inWholeMilliseconds
                    val now = Calendar.getInstance()
                    now.timeInMillis = currentTime
                    checkRepeatableInterval = calendar.before(now)
                } else {
                    // Parse the string into a Period object
                    var period: Period? = null
                    try {
                        period = Period.parse(repeatableInterval)
                    } catch (e: Exception) {
                    }
                    // Interval text that neither parser accepts blocks the item from being shown
                    // again.
                    if (period == null) {
                        checkRepeatableInterval = false
                    } else {
                        // Calendar.add clamps at the end of a month. For example, shown on 31
                        // January with "P1M" gives the last day of February. "P1W" parses to 7
                        // days.
                        calendar.add(Calendar.DATE, period.days)
                        calendar.add(Calendar.MONTH, period.months)
                        calendar.add(Calendar.YEAR, period.years)
                        val now = Calendar.getInstance()
                        now.timeInMillis = currentTime
                        checkRepeatableInterval = calendar.before(now)
                    }
                }
            } else {
                // A shown item without repeatableInterval is a one-time item and never passes
                // again.
                checkRepeatableInterval = false
            }

            // Remember when an item with a targeting delay was first met
            val targetingDelay = whatsNewItem.targetingDelay
            // The first-met time is stamped the first time the item is evaluated, whether or not
            // it passes the other checks, so the delay runs from that first evaluation.
            if (targetingDelay != null && firstMetTimestamps[whatsNewItem.id] == null) {
                firstMetTimestamps[whatsNewItem.id] = System.currentTimeMillis()
            }
            val firstMetPreference = PreferenceKeys.WHATSNEW_FIRST_MET_TIMESTAMPS
            // The map is saved inside the loop whenever its JSON differs from the stored string;
            // matching JSON skips the write.
            if (PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(firstMetPreference.key, Gson().toJson(firstMetPreference.defaultValue)) != Gson().toJson(firstMetTimestamps)
            ) {
                firstMetPreference.putString(context, Gson().toJson(firstMetTimestamps))
            }

            val checkTargetingDelay: Boolean
            if (targetingDelay == null) {
                WhatsNewChecks.log(
                    "[checkTargetingDelay] [true] Targeting delay check passed since targetingDelay was null",
                    whatsNewItem
                )
                checkTargetingDelay = true
            } else if (firstMetTimestamps == null) {
                WhatsNewChecks.log(
                    "[checkTargetingDelay] [false] Targeting delay check failed since firstMets was null",
                    whatsNewItem
                )
                checkTargetingDelay = false
            } else {
                val firstMetTimestamp = firstMetTimestamps[whatsNewItem.id]
                if (firstMetTimestamp != null) {
                    // targetingDelay must be in java.time.Period format (e.g. "P3D"), which is
                    // stricter than repeatableInterval. Invalid text throws
                    // DateTimeParseException, which is not caught.
                    val period = Period.parse(targetingDelay)
                    val startTime = Instant.ofEpochMilli(firstMetTimestamp)
                    // The period is added in the system time zone, so month and day arithmetic
                    // follows the local calendar. For example, first met at T with "P3D" passes
                    // only strictly after T plus three calendar days. A positive delay therefore
                    // never passes in the same call that stamped the first-met time.
                    val endTime = startTime.atZone(ZoneId.systemDefault()).plus(period).toInstant()
                    checkTargetingDelay = Instant.now().isAfter(endTime)
                    if (checkTargetingDelay) {
                        val currentInstant = Instant.now()
                        WhatsNewChecks.log(
                            "[checkTargetingDelay] [true] Targeting delay check passed. First met: " + startTime + ", delay: " + targetingDelay + ", firstMetWithDelay = " + endTime + ", now: " + currentInstant,
                            null
                        )
                    } else {
                        val currentInstant = Instant.now()
                        WhatsNewChecks.log(
                            "[checkTargetingDelay] [false] Targeting delay check failed. First met: " + startTime + ", delay: " + targetingDelay + ", firstMetWithDelay = " + endTime + ", now: " + currentInstant,
                            null
                        )
                    }
                } else {
                    WhatsNewChecks.log(
                        "[checkTargetingDelay] [false] Targeting delay check failed since firstMetTimestamp was null",
                        null
                    )
                    checkTargetingDelay = false
                }
            }

            // An item is eligible only when all six checks pass; the flags are computed above in a
            // different order than they are combined here.
            val isEligible = hasGoodVersion && hasGoodConfig && hasPassedTargeting && checkTargetingDelay && hasPassedPeriodTargeting && checkRepeatableInterval
            if (isEligible) {
                // The logging setup is initialised before the category logger is fetched, and that
                // logger may be null, hence the safe call.
                LogSetup.ensureInitialized()
                val logger = LoggerProvider.getLogger(LogCategory.WHATS_NEW)
                val event = "[WhatsNewManager] [id: " + whatsNewItem.id + "] is eligible for showing"
                logger?.info(event)
                try {
                    // An IllegalStateException from the crash logger is caught and logged through
                    // AppLogger instead of stopping the loop.
                    CrashlyticsLogger.getInstance().log(event)
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException(
                        "Exception logging to firebase crashlytics", e
                    )
                }
            } else {
                LogSetup.ensureInitialized()
                val logger = LoggerProvider.getLogger(LogCategory.WHATS_NEW)
                // Lists every flag and the last-shown timestamp, so the log shows which checks
                // blocked the item.
                val event = "[WhatsNewManager] [id: " + whatsNewItem.id + "] is not eligible for showing" + " [versionOk " + hasGoodVersion + "]" + " [configOk " + hasGoodConfig + "]" + " [targetingOk " + hasPassedTargeting + "]" + " [targetingDelayOk " + checkTargetingDelay + "]" + " [checkIfPeriodOk " + hasPassedPeriodTargeting + "]" + " [checkRepeatableInterval " + checkRepeatableInterval + "]" + " [whatsNewsShownTimestamp: " + whatsNewsShownTimestamps[whatsNewItem.id] + "]"
                logger?.info(event)
                try {
                    CrashlyticsLogger.getInstance().log(event)
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException(
                        "Exception logging to firebase crashlytics", e
                    )
                }
            }
            if (isEligible) {
                scrutinizedItems.add(whatsNewItem)
            }
        }

        // Only the first eligible item in list order is shown per call; the others stay eligible
        // for later calls.
        val whatsNewItemToShow = scrutinizedItems.firstOrNull()
        if (whatsNewItemToShow != null) {
            val whatsNewDialog = WhatsNewDialog()
            whatsNewDialog.setWhatsNewItem(whatsNewItemToShow)
            // The item id is used as the fragment tag.
            whatsNewDialog.show(fm, whatsNewItemToShow.id)
            // The shown time is recorded when the dialog is asked to show, not when it is closed.
            // The map is then saved only if its JSON differs from the stored value.
            whatsNewsShownTimestamps[whatsNewItemToShow.id] = System.currentTimeMillis()
            val shownPreference = PreferenceKeys.WHATSNEW_SHOWN_TIMESTAMPS
            if (PreferenceManager.getDefaultSharedPreferences(activity)
                    .getString(shownPreference.key, Gson().toJson(shownPreference.defaultValue)) != Gson().toJson(whatsNewsShownTimestamps)
            ) {
                shownPreference.putString(activity, Gson().toJson(whatsNewsShownTimestamps))
            }
            val event =
                "[WhatsNewManager] Dynamic whats-new found for item " + whatsNewItemToShow.id + "."
            AppLogger.getDefaultLogger()?.info(event)
            try {
                CrashlyticsLogger.getInstance().log(event)
            } catch (e: IllegalStateException) {
                AppLogger.logErrorWithException(
                    "Exception logging to firebase crashlytics", e
                )
            }
        } else {
            // Reached when the list is empty or no item passed every check; both are logged the
            // same way.
            AppLogger.getDefaultLogger()?.info("[WhatsNewManager] No dynamic whats-new found.")

            try {
                CrashlyticsLogger.getInstance().log("[WhatsNewManager] No dynamic whats-new found.")
            } catch (e: IllegalStateException) {
                AppLogger.logErrorWithException(
                    "Exception logging to firebase crashlytics", e
                )
            }
        }
    }
}
