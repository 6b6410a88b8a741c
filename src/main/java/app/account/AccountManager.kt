/*
 * Keeps the signed-in Parse user in memory, mirrors it into a state flow, and clears per-user app
 * state on log-out. When an instance is built, the init block takes any user Parse still holds, so
 * a restarted app begins logged in. setCurrentUser is the one place that changes both user and
 * userState, and it also logs the user in or out of Insider. logOut first ends the Parse session
 * and clears the user, then resets purchase flags, statistics, achievements and stored settings.
 * registerPushToken starts a subscription check and a Firebase token request, and saveDeviceToken
 * sends a token to the push server.
 */
package app.account

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import account2.AccountManager as BaseAccountManager
import app.account.callbacks.AccountChangeListener
import app.core.AppPrefs as CoreAppPrefs
import app.cits3.CitsServiceImpl
import app.network.CarSessionHolder
import app.network.safeApiCall
import app.network2.SafeSessionInterceptor
import app.notification.AppPrefs
import app.notification.PreferenceKeys
import app.parse.SubscriptionValidator
import app.preferences.PreferencesRepository
import app.preferences2.dataStore as preferenceStore
import app.pro.InAppPurchaseUtil
import app.purchase.InAppPurchaseManager
import app.trips.warnings.TripStatisticsManager
import app.coroutines.CoroutineLauncher
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.parse.ParseUser
import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderIdentifiers
import device.DeviceTokenApi
import device.DeviceTokenRequest
import retrofit2.converter.gson.GsonConverterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import logging2.AppLogger
import nl.talririx.features.bledevices.models.data.BleDeviceInformation
import nl.talririx.features.bledevices.models.data.FirebaseTokenListener
import nl.talririx.fmcore.data.enums.FMDeviceVersion
import nl.talririx.fmcore.models.enums.UserPin
import nl.talririx.fmcore.models.eventbuses.AccountBus
import nl.talririx.models.data.account.UserAccountFM
import nl.talririx.models.data.purchase.Product
import nl.talririx.models.enums.AppIcon
import nl.talririx.models.enums.SmileyWidgetEnum
import nl.talririx.models.enums.SoundPacks
import nl.talririx.parking.data.database.session.dao.NorsavexSessionQueryFunction
import nl.talririx.parking.domain.repository.ParkingRepository
import retrofit2.Retrofit
import text.Analytics
import trip.achievement.AchievementManager

class AccountManager(override val context: Context) : BaseAccountManager(context) {

    /**
     * De huidige gebruiker
     * user == null = geen ingelogde gebruiker
     */
    @JvmField var user: UserAccountFM? = null

    /**
     * Gebruikersaccount als flow
     * en interogeerbaar als state vanuit Compose
     */
    private val userState = MutableStateFlow(user)
    /**
     * This is the same instance as userState, so collectors get every value that setCurrentUser
     * assigns.
     */
    val userFlow = userState

    /**
     * Actie om met terugwerkende kracht de gebruikersaccount op te halen
      */
    val lazyUserFlow = lazy {
        // The lazy keeps one suspend lambda. Because a StateFlow replays its current value,
        // calling it returns at once when a user is already set, and otherwise waits for the next
        // non-null value.
        suspend {
            // Suspends until a logged-in user is published; logged-out states are skipped rather
            // than returned.
            userFlow.first {
                it != null
            }
        }
    }

    /** The Socrates (Amsterdam avoidance) pro activation: its token, or null while the account is not activated. */
    val aMEHandler: String?
        get() = settings.AppSettings.socratesProToken.getString(context)?.takeIf { it.isNotEmpty() }

    /** The signed-in user's profile fields (country code ...), or null when nobody is signed in. */
    val userInfo: userprofile.ParseUserProfile?
        get() = user?.let { userprofile.ParseUserProfile(it.parseUser) }

    /**
     * Lets base-class code read the same in-memory user that setCurrentUser maintains.
     */
    override val userAccount: UserAccountFM?
        get() = user

    /**
     * ParseUser.logOut runs before setCurrentUser(null), so the Parse session is gone before
     * userFlow emits null. The runBlocking calls below block the calling thread until each
     * DataStore write finishes.
     */
    override fun logOut() {
        ParseUser.logOut()
        setCurrentUser(null)
        setLoggedIn(context, false)

        val purchaseManager = InAppPurchaseManager.getInstance(context)
        // The loop covers every product the purchase manager lists, not only the ones owned, so
        // each product's local flag is cleared whatever was bought.
        purchaseManager.allProducts.forEach { product ->
            when(product) {
                Product.ELBENIA_JEBROER -> InAppPurchaseUtil.setElbeNiaActive(context, SoundPacks.JE_BROER, false)
                Product.ELBENIA_BRABO -> InAppPurchaseUtil.setElbeNiaActive(context, SoundPacks.BRABO, false)
                Product.ELBENIA_OLAV_MOL -> InAppPurchaseUtil.setElbeNiaActive(context, SoundPacks.OLAV_MOL, false)
                Product.ELBENIA_ENZO_KNOL -> InAppPurchaseUtil.setElbeNiaActive(context, SoundPacks.ENZO_KNOL, false)
                Product.PIT_STOP -> PreferenceKeys.pitStopActive.putBoolean(context, false)
                // The superhero flag is cleared in the TALRIRIX_PRO branch instead.
                Product.TALRIRIX_SUPERHERO -> {}
                Product.TALRIRIX_PRO -> {
                    // Reset all pro preferences
                    AppPrefs.setBooleanPref(context, AppPrefs.fmProActive, false)
                    AppPrefs.setBooleanPref(context, AppPrefs.fmProActiveDebug, false)
                    AppPrefs.setBooleanPref(context, AppPrefs.fmSuperheroActive, false)
                    PreferenceKeys.proSubscriptionActive.putBoolean(context, false)
                    PreferenceKeys.proSubscriptionExpireDate.putLong(context, -1)
                    PreferenceKeys.fmProExpireDate.putLong(context, -1)
                    PreferenceKeys.proSubscriptionExpiredShown.putBoolean(context, true)

                    // Check if current chosen user pin is a protected thing.
                    val currentPin = UserPin.valueOf(
                        CoreAppPrefs.currentUserPin.getString(context)
                            ?: "DEFAULT_USER_PIN_WHITE"
                    )
                    if (currentPin.isProOnly) {
                        // Pin equals pro pin, but pro isn't active, so set back to default.
                        CoreAppPrefs.currentUserPin.putString(
                            context,
                            "DEFAULT_USER_PIN_WHITE"
                        )
                    }

                    // Check if current chosen app icon is a protected icon.
                    val currentAppIcon = AppIcon.valueOf(
                        PreferenceKeys.currentAppIcon.getString(context)
                            ?: "FM_SIMPLE_BLUE"
                    )
                    if (currentAppIcon.isProOnly) {
                        // Icon equals pro icon, but pro isn't active, so set back to default.
                        PreferenceKeys.currentAppIcon.putString(context, "FM_SIMPLE_BLUE")
                        PreferenceKeys.pendingAppIcon.putString(context, "FM_SIMPLE_BLUE")
                    }
                }
                Product.TALRIRIX_PRO_SUBSCRIPTION -> {
                    // Passing false with every other argument null clears the stored subscription
                    // details along with the flag.
                    InAppPurchaseUtil.saveProSubscriptionState(context, false, null, null, null,
                        null, null, null)
                }
                // Reset dash
                Product.FM_DASH -> {
                    // Blocks until the dash flag is written, so the loop only continues after the
                    // write is done.
                    runBlocking { preferenceStore.userHasDash.save(false) }
                }
            }
        }

        // Cycle back to "classic" if custom is selected
        val currentSelectedSmiley =
            PreferenceKeys.smileyModifier.getString(context)?.let { SmileyWidgetEnum.valueOf(it) }
        if (currentSelectedSmiley == SmileyWidgetEnum.CUSTOM) {
            PreferenceKeys.smileyModifier.putString(context, "CLASSIC")
        }

        CitsServiceImpl.getInstance(context).onUserLoggedOut()
        Analytics.logEvent(context, "account_uitloggen", emptyMap())

        // Reset statistics when user logs out
        CoreAppPrefs.userVisitedCountries.putStringSet(context, LinkedHashSet())
        // The consecutive-use counters restart at 1 rather than 0, while the other counters go
        // back to zero or empty.
        CoreAppPrefs.userUsedAppConsecutivelyCurrent.putInt(1, context)
        CoreAppPrefs.userUsedAppConsecutivelyTop.putInt(1, context)
        CoreAppPrefs.userKilometersDriven.putFloat(context, 0f)
        CoreAppPrefs.userFinishedNavigation.putInt(0, context)
        CoreAppPrefs.userLastUsedApp.putLong(context, -1L)
        CoreAppPrefs.userAvoidedSpeeding.putInt(0, context)
        CoreAppPrefs.userWasPro.putBoolean(context, false)
        CoreAppPrefs.userTimesSpotted.putInt(0, context)
        CoreAppPrefs.userUfoKmDriven.putFloat(context, 0f)
        CoreAppPrefs.userVisitedProvinces.putStringSet(context, LinkedHashSet())
        CoreAppPrefs.userTimesInTraffic.putInt(0, context)
        CoreAppPrefs.fmProHighestSpeed.putInt(0, context)
        CoreAppPrefs.fmProZerotohundred.putFloat(context, 0f)
        CoreAppPrefs.journeyMillisecondsTraveled.putLong(context, 0L)
        TripStatisticsManager.resetTripStatistics(context)

        // Reset achievements when user logs out
        AchievementManager.HOLDER.getInstance(context).achievements.forEach { achievement ->
            achievement.setNotificationShown(context, false)
            achievement.setPopUpShown(context, false)
        }

        // Remove possible pending notification for achievement
        NotificationManagerCompat.from(context).cancel(6386)

        // The event is posted only after the purchase, statistics and achievement resets above.
        AccountBus.busUserLoggedOut.post(AccountBus.LogOutEvent.MANUAL)

        // Wipe share invite code
        PreferenceKeys.cachedInviteDetails.putString(context, "")
        PreferenceKeys.shareTripLocationShown.putBoolean(context, false)

        // The parking clean-up runs in the background, so logOut returns without waiting for it,
        // unlike the DataStore writes below.
        CoroutineLauncher.launch(Dispatchers.IO) {
            ParkingRepository.getInstance(context).onLogOut()
        }

        runBlocking {
            preferenceStore.dashModeAllWarningsDisabled.save(false)
            preferenceStore.dashModeAutostartDisabled.save(false)
            preferenceStore.dashOnboardingCompleted.save(false)
            preferenceStore.userFreeProDays.save(0)
        }
    }

    override fun onAccountChanged() {
        // The empty listener makes this a plain refresh. The result comes through
        // UserFetchCallback and the caller is not told.
        fetchUser { _, _ -> }
    }

    /**
     * Both a missing in-memory user and a missing Parse session report (false, null) straight
     * away. Only when both exist does a background fetch start, and UserFetchCallback is given
     * this manager and the caller's listener.
     */
    fun fetchUser(callback: AccountChangeListener) {
        if(user == null) {
            callback.onAccountChanged(false, null)
            return
        }
        if(ParseUser.getCurrentUser() == null) {
            callback.onAccountChanged(false, null)
        } else
            ParseUser.getCurrentUser().fetchInBackground(UserFetchCallback(this, callback))
    }

    /**
     * Set the user who is currently logged in (can be nulled on logout)
     * and pass the user to Insider
     */
    fun setCurrentUser(currentUser: ParseUser?) {
        // Each call wraps the Parse user in a new UserAccountFM, so the in-memory user always
        // matches the ParseUser last passed in.
        user = if(null == currentUser) null else UserAccountFM(currentUser)
        userState.value = user
        if(user == null) {
            Insider.Instance.currentUser.logout()
            AppLogger.logger()?.info("[Insider] User logged out")
            // If getting Crashlytics fails, the error is only logged, so the user change above
            // still counts.
            try {
                FirebaseCrashlytics.getInstance().log("[Insider] User logged out")
            } catch (e: IllegalStateException) {
                AppLogger.error("Exception logging to firebase crashlytics", e)
            }
        } else {
            Insider.Instance.apply {
                this.currentUser.login(InsiderIdentifiers().apply {
                    // user is a mutable property, so it can't be smart-cast here even inside the
                    // non-null branch. That is why the safe calls are needed.
                    addEmail(user?.email)
                    addUserID(user?.objectId)
                })
                // Push opt-in is set to true on every log-in or user refresh, not only the first.
                this.currentUser.setPushOptin(true)
                AppLogger.logger()?.info("[Insider] User updated")
                try {
                    FirebaseCrashlytics.getInstance().log("[Insider] User updated")
                } catch (e: IllegalStateException) {
                    AppLogger.error("Exception logging to firebase crashlytics", e)
                }
            }

        }
    }

    /**
     * After a log-in: the account takes the app's language, the accepted privacy terms are saved
     * to it, and the session counts as logged in.
     */
    fun onLoggedIn() {
        updateLocale()
        acceptPrivacy()
        BaseAccountManager.setLoggedIn(context, true)
    }

    fun registerPushToken(callback: () -> Any?) {
        // The validation runs on the IO dispatcher, and the token request below starts at once
        // without waiting for it.
        val onValidated = NorsavexSessionQueryFunction(2, this, callback)
        CoroutineLauncher.launch(Dispatchers.IO) { SubscriptionValidator(context, onValidated::invoke).validate() }

        // The token arrives asynchronously, and FirebaseTokenListener receives this manager to
        // handle the result.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(FirebaseTokenListener(this))
    }

    /**
     * Send the push token to the server
     */
    suspend fun saveDeviceToken(token: String) {
        // A new Retrofit client is built on every call; newBuilder copies httpClient, so the extra
        // interceptor does not touch the shared client.
        val response = safeApiCall(0) {
            Retrofit.Builder()
                .baseUrl("https://push.app.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(CarSessionHolder.httpClient.newBuilder()
                    .addNetworkInterceptor(SafeSessionInterceptor(context))
                    .build())
                .build().create(DeviceTokenApi::class.java)
                .registerDeviceToken(DeviceTokenRequest(token))
        }
        // A failed call does not throw from this code. The outcome is only logged, with
        // isSuccessful and the debug message.
        val message = "[AccountManagerFM] Device token saved: ${response.isSuccessful} (${response.debugMessage()})"
        AppLogger.logger()?.info(message)
        try {
            FirebaseCrashlytics.getInstance().log(message)
        } catch (e: IllegalStateException) {
            AppLogger.error("Exception logging to firebase crashlytics", e)
        }
    }

    /**
     * When infos is null, the device list stored for this context is read instead. With no user
     * signed in, nothing happens. For example, a list with one ONE device and no TWO device sets
     * ONE linked to true and TWO linked to false.
     */
    fun updateDeviceLinks(infos : List<BleDeviceInformation>?) {
        user?.apply {
            val listOfDevices  = infos ?: BleDeviceInformation.getDeviceInfosAsList(context)
            setTalririxONELinked(listOfDevices.any { it.version == FMDeviceVersion.ONE })
            setTalririxTWOLinked(listOfDevices.any { it.version == FMDeviceVersion.TWO })
        }
    }

    /**
     * Inside this class the name preferenceStore means this property, while
     * context.preferenceStore on the right is the imported extension. The property is declared
     * above init, and initializers run in declaration order.
     */
    val preferenceStore = PreferencesRepository(context.preferenceStore)

    /**
     * A user still held by Parse from an earlier session is restored here, so userFlow starts
     * non-null and the device links are updated from the stored device list.
     */
    init {
        val currentUser = ParseUser.getCurrentUser()
        if (currentUser != null) {
            setCurrentUser(currentUser)
            updateDeviceLinks(null)
        }
    }

    /**
     * The constructor reference lets the holder build the single AccountManager from a Context.
     */
    companion object : app.singleton.SingletonHolder<AccountManager>(::AccountManager)
}
