/*
 * Holds a context and a WhatsNewInfo and builds three lazy snapshots from the info: the install
 * date, the user's profile and the lists of event times. Each is computed on its first read and
 * then kept, so later changes behind the info are not seen by this object.
 */
package whatsnewstore

import android.content.Context
import app.language.Language
import java.util.Date
import nl.talririx.whatsnew.models.DeviceName
import nl.talririx.whatsnew.models.Subscription
import nl.talririx.whatsnew.models.WhatsNewTargetInfo
import whatsnew.api.WhatsNewInfo
import whatsnewconfig.UserWhatsNewConfiguration

/**
 * The user facts the what's-new checks compare an item with, read once from [info]: install
 * date, the user's app, account and purchases, and the times of counted events.
 */
class WhatsNewCheckUtil(override val context: Context, private val info: WhatsNewInfo) : UserWhatsNewConfiguration {

    /**
     * Each value is read from the target when the UserInfo is built, and the target itself is not
     * kept.
     */
    class UserInfo(target: WhatsNewTargetInfo) {
        val appVersion: String = target.appVersion
        val hasPaymentMethode: Boolean = target.parkingPaymentMethod
        val neverParked: Boolean = target.userParkedOnce
        val parkingEnabled: Boolean = target.parkingEnabled
        val loggedIn: Boolean = target.isLoggedIn
        val device: List<DeviceName> = target.deviceList
        val subscription: List<Subscription> = target.subscriptionsList
        val language: Language = target.sessionId
        val country: Int = target.country
    }

    /** Event times in epoch milliseconds. */
    class PeriodData(
        val ads: List<Long>,
        val drivenTooHard: List<Long>,
        val ratings: List<Long>,
        val trips: List<Long>,
        val navigationTrips: List<Long>,
    )

    /**
     * Kotlin's default lazy is synchronized, so getInstallDate runs once even when the first reads
     * happen at the same time.
     */
    val appInstallDate: Date by lazy { info.getInstallDate() }

    val userInfo: UserInfo by lazy { UserInfo(info.buildTargetInfo()) }

    val periodData: PeriodData by lazy {
        val stats = info.loadUserStats()
        // Strings that are not decimal longs are dropped instead of failing the whole load, e.g.
        // {"5000", "abc"} gives [5000]; the list keeps the set's iteration order.
        fun times(values: Set<String>) = values.mapNotNull { it.toLongOrNull() }
        PeriodData(
            ads = times(stats.ads),
            drivenTooHard = times(stats.drivenTooFast),
            ratings = times(stats.ratings),
            trips = times(stats.trips),
            navigationTrips = times(stats.navigationTrips),
        )
    }
}
