/*
 * Supplies the what's-new feature with facts about this install and user: the app version code and
 * first install date, a targeting snapshot, and per-user usage stats. buildTargetInfo gathers
 * account, parking, paired BLE device and purchase state from several singletons and preference
 * stores. Along the way it turns stored expiry dates into day counts through the daysSince
 * extension. loadUserStats reads five string sets from a preference DataStore and blocks the
 * caller until they are read. Nothing is kept between calls except the injected context, so each
 * call reflects the stores as they are at that moment.
 */
package app.whatsnew

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.preference.PreferenceManager
import app.account.AccountManager
import app.location.cache.CountrySettings
import app.notification.AppPrefs
import app.notification.PlatformCompat
import app.notification.PreferenceKeys
import prefs.ParkingPreferenceKeys
import app.prefs.PreferenceValue
import app.preferences2.Preference
import app.preferences2.PreferenceStore
import app.services.ServiceLocator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import nl.talririx.fmcore.models.enums.Sku
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.models.enums.SoundPacks
import nl.talririx.parking.domain.model.ParkingPaymentMethod
import nl.talririx.parking.domain.repository.ParkingRepository
import nl.talririx.whatsnew.models.Subscription
import nl.talririx.whatsnew.models.UserWhatsNewStats
import nl.talririx.whatsnew.models.WhatsNewTargetInfo
import org.joda.time.Days
import java.util.Calendar
import java.util.Date
import whatsnew.api.WhatsNewInfo
import whatsnew.api.WhatsNewStore

class WhatsNewInfoProvider @Inject constructor(
    val context: Context
) : WhatsNewInfo, WhatsNewStore {
    /** The version code of the app, which the downloaded configuration is kept for. */
    override fun getVersion(): Int =
        context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toInt()

    /**
     * Both branches return the package's firstInstallTime wrapped in a Date. From API 33 the
     * lookup goes through the application context with flags from PlatformCompat; below that it
     * uses flags 0.
     */
    override fun getInstallDate(): Date {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val packageInfo: PackageInfo = context.applicationContext.packageManager.getPackageInfo(
                context.applicationContext.packageName,
                PlatformCompat.getPackageInfoFlags()
            )
            Date(packageInfo.firstInstallTime)
        } else {
            Date(context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime)
        }
    }

    // Days since the stored date; null when no date is stored, 0 for dates in the future.
    fun PreferenceValue<Long>.daysSince(): Int? {
        // -1 is the value treated as no stored date, and it yields null below.
        val dateInMillis = this.getLong(context)

        return if (dateInMillis == -1L) {
            null
        } else {
            val date = Date().apply { time = dateInMillis }

            // Days.daysBetween counts only whole days, so a date 36 hours ago gives 1 and one 10
            // days ago gives 10. A date 3 days ahead gives -3, which is clamped below.
            val daysBetween = Days.daysBetween(
                org.joda.time.DateTime(date),
                org.joda.time.DateTime(Calendar.getInstance().time)
            ).days

            if (daysBetween < 0) 0 else daysBetween
        }
    }

    override fun buildTargetInfo(): WhatsNewTargetInfo {
        val accountManager = (AccountManager.getInstance(context) as AccountManager)
        val parkingRepository = ParkingRepository.getInstance(context)
        val user = accountManager.user

        // Without a signed-in user, parking counts as disabled.
        val isParkingEnabled = user?.isParkingEnabled ?: false
        val parkingPaymentMethod = parkingRepository.getCustomerPaymentMethod()

        // Each paired device version maps to exactly one DeviceName. The when has no else branch,
        // so adding an FMDeviceVersion value stops this from compiling until that value is mapped
        // here.
        val deviceList = (BleDeviceManager.getInstance(context) as BleDeviceManager).pairedTypes.map {
            when (it) {
                nl.talririx.fmcore.data.enums.FMDeviceVersion.ONE -> nl.talririx.whatsnew.models.DeviceName.FM_ONE
                nl.talririx.fmcore.data.enums.FMDeviceVersion.TWO -> nl.talririx.whatsnew.models.DeviceName.FM_TWO
            }
        }

        val subscriptionList = mutableListOf<Subscription>()

        val soundPacksPreference = PreferenceKeys.soundPacksPurchased
        // When nothing is stored, the fallback is the preference's default value serialised to
        // JSON, so the parse below still receives a JSON list.
        val soundPacksJson = PreferenceManager.getDefaultSharedPreferences(context).getString(
            soundPacksPreference.key,
            Gson().toJson(soundPacksPreference.defaultValue)
        )
        // Unreadable or missing data counts as no purchased sound packs
        val purchasedSoundPacks: List<SoundPacks> = try {
            val listType = TypeToken.getParameterized(ArrayList::class.java, SoundPacks::class.java)
            // Gson returns null for input such as an empty string, and that case also becomes an
            // empty list.
            Gson().fromJson<ArrayList<SoundPacks>>(soundPacksJson, listType.type) ?: ArrayList()
        } catch (e: Exception) {
            ArrayList()
        }

        // DEFAULT maps to null and is dropped by filterNotNull. Every other pack becomes a
        // Subscription with -1 and true, and a pack listed twice gives two entries. Sound packs
        // come first in the list, followed by the pro and superhero entries added below.
        val subscriptions = purchasedSoundPacks.map {
            when (it) {
                SoundPacks.DEFAULT -> null
                SoundPacks.JE_BROER -> Subscription(
                    Sku.JE_BROER,
                    -1,
                    true
                )
                SoundPacks.BRABO -> Subscription(
                    Sku.BRABO,
                    -1,
                    true
                )
                SoundPacks.OLAV_MOL -> Subscription(
                    Sku.OLAV_MOL,
                    -1,
                    true
                )
                SoundPacks.ENZO_KNOL -> Subscription(
                    Sku.ENZO_KNOL,
                    -1,
                    true
                )
            }
        }.filterNotNull()

        subscriptionList.addAll(subscriptions)

        if (AppPrefs.getBooleanPref(
                context,
                AppPrefs.fmProActive
            )
        ) {
            // Unlike the other entries, this one passes only two arguments. Its day count is null
            // when no pro expiry date is stored.
            subscriptionList.add(Subscription(
                Sku.PRO,
                PreferenceKeys.fmProExpireDate.daysSince())
            )
        }

        // Days are measured from proSubscriptionExpireDate, and the auto-renew flag is read from
        // its own preference.
        if (PreferenceKeys.proSubscriptionActive.getBoolean(context)) {
            subscriptionList.add(Subscription(
                Sku.PRO_SUBSCRIPTION,
                PreferenceKeys.proSubscriptionExpireDate.daysSince(),
                PreferenceKeys.proSubscriptionAutoRenew.getBoolean(context)
            ))
        }

        if (AppPrefs.getBooleanPref(
                context,
                AppPrefs.fmSuperheroActive
            )
        ) {
            // Superhero takes its day count from the subscription expiry date and falls back to
            // fmProExpireDate when that is null. For example, with no subscription date and a pro
            // date 4 days ago, the count is 4.
            subscriptionList.add(Subscription(
                Sku.SUPERHERO,
                PreferenceKeys.proSubscriptionExpireDate.daysSince() ?: PreferenceKeys.fmProExpireDate.daysSince(),
                PreferenceKeys.proSubscriptionAutoRenew.getBoolean(context)
            ))
        }

        val userParkedOnce = ParkingPreferenceKeys.userParkedOnce.getBoolean(context)
        // The user is read from the account manager a second time here; it is the only input to
        // the login flag.
        val isLoggedIn = accountManager.user != null

        // parkingPaymentMethod becomes true for any stored method other than the value of NONE.
        return WhatsNewTargetInfo(
            appVersion = "13.13",
            parkingEnabled = isParkingEnabled,
            parkingPaymentMethod = parkingPaymentMethod != ParkingPaymentMethod.NONE.value,
            deviceList = deviceList,
            subscriptionsList = subscriptionList,
            sessionId = ServiceLocator.getUserSession(),
            country = CountrySettings.country,
            userParkedOnce = !userParkedOnce,
            isLoggedIn = isLoggedIn
        )
    }

    override fun loadUserStats(): UserWhatsNewStats {
        // runBlocking blocks the calling thread until all five reads finish. The reads run one
        // after another inside the block.
        return runBlocking {
            // Each Preference is built on the same DataStore, with a fixed key name and an empty
            // set passed as its default value.
            val drivenTooFastNotifications = Preference(
                PreferenceStore.getDataStore(context),
                stringSetPreferencesKey("pref_driven_too_fast_list"),
                emptySet()
            ).read()

            val adNotifications = Preference(
                PreferenceStore.getDataStore(context),
                stringSetPreferencesKey("pref_ads_list"),
                emptySet()
            ).read()

            val ratingNotifications = Preference(
                PreferenceStore.getDataStore(context),
                stringSetPreferencesKey("pref_ratings_list"),
                emptySet()
            ).read()

            val navigationTrips = Preference(
                PreferenceStore.getDataStore(context),
                stringSetPreferencesKey("pref_navigation_trips_list"),
                emptySet()
            ).read()

            val trips = Preference(
                PreferenceStore.getDataStore(context),
                stringSetPreferencesKey("pref_trips_list"),
                emptySet()
            ).read()

            // Fields are passed by name, so the order here does not need to match the order of the
            // reads above.
            UserWhatsNewStats(
                ads = adNotifications,
                trips = trips,
                ratings = ratingNotifications,
                navigationTrips = navigationTrips,
                drivenTooFast = drivenTooFastNotifications
            )
        }
    }
}
