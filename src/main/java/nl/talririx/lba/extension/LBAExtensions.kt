package nl.talririx.lba.extension

import android.content.Context
import android.telephony.TelephonyManager
import androidx.preference.PreferenceManager
import app.account.AccountManager
import java.util.Calendar
import java.util.concurrent.TimeUnit
import nl.talririx.earlywarning.model.EarlyWarningNotification
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.BaseReportType
import nl.talririx.lba.manager.PassedLBAManager
import nl.talririx.lba.model.LBA
import nl.talririx.lba.model.TimeOfDay
import nl.talririx.lba.util.LBATargetValidation
import nl.talririx.lba.util.LBATargetingType

private const val COOLDOWN_KEY_PREFIX = "pref_lba_cooldown_"

/** True when now lies in the LBA's time slot; an open end of the slot does not limit. */
fun LBA.isTimeSlotValid(): Boolean {
    val now = TimeOfDay.now().let { it.hours * 60 + it.minutes }
    val start = startTime?.let { it.hours * 60 + it.minutes }
    val end = endTime?.let { it.hours * 60 + it.minutes }
    return when {
        start == null && end == null -> true
        start == null -> now <= end!!
        end == null -> now >= start
        // A slot past midnight (22:00-02:00) wraps around
        start <= end -> now in start..end
        else -> now >= start || now <= end
    }
}

/** Age range and gender targeting against the signed-in user; without a user only an untargeted LBA passes. */
fun LBA.isUserProfileValid(context: Context): Boolean {
    if (ageRange == null && gender == null) return true
    val user = AccountManager.getInstance(context).user ?: return false
    if (gender != null && user.gender != gender) return false
    val range = ageRange ?: return true
    val birthday = user.birthday ?: return false
    val born = Calendar.getInstance().apply { time = birthday }
    val today = Calendar.getInstance()
    var age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR)
    if (today.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) age--
    return range.isInRange(age)
}

/** SIM country and operator targeting. */
fun LBA.isSIMValid(context: Context): Boolean {
    val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    val country = simCountry
    if (country != null && !LBATargetValidation.isSimFieldValidForLBAField(country, telephony?.simCountryIso ?: "")) return false
    val operator = simOperator
    if (operator != null && !LBATargetValidation.isSimFieldValidForLBAField(operator, telephony?.simOperatorName ?: "")) return false
    return true
}

fun LBA.isOnCoolDown(context: Context): Boolean {
    val minutes = cooldown ?: return false
    val setAt = PreferenceManager.getDefaultSharedPreferences(context).getLong(COOLDOWN_KEY_PREFIX + id, -1L)
    return setAt != -1L && System.currentTimeMillis() - setAt < TimeUnit.MINUTES.toMillis(minutes.toLong())
}

fun LBA.setOnCoolDown(context: Context) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(COOLDOWN_KEY_PREFIX + id, System.currentTimeMillis()).apply()
}

/** The end-of-trip notification is not for LBAs that target a user who stood in a jam. */
fun LBA.isEndOfTripValid(): Boolean = userInJam != true

/** Minutes since the LBA was first passed this trip lie within its minimum and maximum travel time. */
fun LBA.hasEnoughTimePassed(): Boolean {
    val minutes = PassedLBAManager.minutesSincePassed(this) ?: return false
    return (minTravelTime == null || minutes >= minTravelTime) && (maxTravelTime == null || minutes <= maxTravelTime)
}

/** The targeting type a passed report counts as for an LBA's signalFor, or null when it counts as none. */
fun BaseReport.getLbaTargetingType(): String? = when {
    isWrongWayDriver() -> LBATargetingType.WWD_WARNING.value
    reportType == BaseReportType.SLOW_MOVING_VEHICLE -> LBATargetingType.SLOW_MOVING_VEHICLE.value
    else -> null
}

fun EarlyWarningNotification.getLbaTargetingType(): String = type.typeString
