/*
 * Backs the app's hamburger menu. It works out which plan the menu shows (start, pro, pro plus or
 * dash) from stored preferences and a dash mode flow, and it also tracks the paired BLE device's
 * status, the active parking session and whether norsavex applies, exposing each as LiveData or
 * StateFlow. Event bus subscriptions and a shared preference listener, both registered in init,
 * keep these values current, and onCleared removes both. Each click handler logs an analytics
 * event and then does one of three things: starts an activity, switches the in-menu page (pushing
 * the old page onto a stack that goBack pops), or hands the main screen a parking entry source.
 */
package app.menu

import app.account.AccountManager
import text.Analytics
import android.app.Application
import android.app.Activity
import android.content.Intent
import about.OpenTermsOrPrivacyAction
import nl.talririx.controllers.activities.account.AccountActivity
import nl.talririx.controllers.activities.pro.ProHomeActivity
import nl.talririx.controllers.activities.register.RegisterActivity
import nl.talririx.controllers.activities.settings.SettingsActivity
import nl.talririx.features.bledevices.views.activities.DeviceActivity
import nl.talririx.features.bledevices.views.activities.TalririxDevicePairingActivity
import nl.talririx.features.common4411.norsavex.NorsavexActivity
import nl.talririx.features.diagnosis.views.activities.DiagnosisMainActivity
import nl.talririx.fmx.activities.menu.about.AboutActivity
import nl.talririx.fmx.activities.pro.ProPricingActivity
import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import app.ble.BleDeviceHelper
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import app.coroutines.CoroutineLauncher
import app.preferences2.AppPreferences
import app.preferences2.PreferenceStore
import app.ble.service.DfuProgressReporter
import app.eventbus.SubscriptionGroup
import events.Classic
import java.util.Stack
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.location.cache.CountrySettings
import app.location.cache.LocationCache
import app.menu.navigation.MenuDestination
import nl.talririx.features.bledevices.models.data.BleDfuUpdateEvent
import nl.talririx.fmcore.models.eventbuses.InBackgroundBus
import nl.talririx.fmx.activities.main.MainStateStore
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.models.eventbuses.busDeviceEvents
import nl.talririx.parking.domain.bus.UserInParkingZoneObservable
import nl.talririx.parking.domain.bus.bus4411Update
import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.parking.domain.model.ParkingPaymentMethod
import nl.talririx.parking.domain.navigation.ParkingEntrySource
import nl.talririx.parking.domain.repository.ParkingRepository
import nl.talririx.parking.domain.repository.customer.CustomerRepository
import nl.talririx.parking.domain.repository.license_plate.LicensePlateRepository
import nl.talririx.services.parking.Parking4411Service
import app.notification.AppPrefs
import app.notification.PreferenceKeys
import app.parse.SubscriptionSync
import app.preferences.PreferencesRepository
import app.pro.DashModeActiveState
import app.menu.IconData as ParkingPinOverlay
import app.menu.BleStatus
import app.util.isNotNullOrEmpty

/**
 * Of the constructor's dependencies, only updateNorsavexState uses the customer and licence plate
 * repositories. The application supplies the context for every singleton, preference read and
 * intent here.
 */
@Suppress("unused")
class MenuViewModel @Inject constructor(
	val application: Application,
	preferencesRepository: PreferencesRepository,
	val customerRepository: CustomerRepository,
	val licensePlateRepository: LicensePlateRepository,
) : ViewModel(), SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Stays null until the requestReviewFlow call made in init succeeds. If that request fails, it
	 * stays null, and openSupport then does nothing.
	 */
	@JvmField
	var reviewInfo: ReviewInfo? = null

	/**
	 * Holds the four bus subscriptions made in init, so that onCleared can drop all of them at
	 * once.
	 */
	private val disposables = SubscriptionGroup()
	/**
	 * Its value is null until a collector starts sharing, because of WhileSubscribed.
	 * updateNorsavexState treats a null value the same as norsavex not being enabled.
	 */
	val userAccountState = AccountManager.getInstance(application.applicationContext).userFlow
		.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

	/**
	 * This is the in-menu page on show, and it starts at Home. Only onAccountActionsClick and
	 * goBack change it, and currentPageState refers to this same mutable flow.
	 */
	private val currentPage = MutableStateFlow<MenuDestination>(MenuDestination.HomeDestination.INSTANCE)
	@JvmField val currentPageState = currentPage

	/**
	 * Holds the pages left behind, with the most recent on top. The Stack inside is pushed and
	 * popped in place, not replaced.
	 */
	private val pageStack = MutableStateFlow(Stack<MenuDestination>())

	/**
	 * The plan shown, START until the first refreshMenuType result arrives. Because
	 * refreshMenuType uses postValue, reading value straight after calling it can still give the
	 * old plan.
	 */
	val menuType = MutableLiveData(ParkingPinOverlay.START)
	val menuTypeState = menuType

	val titleState = MutableLiveData<Int?>(null)
	val titleStateValue = titleState

	val badgeState = MutableLiveData<Int?>(null)
	val badgeStateValue = badgeState

	val subtitleState = MutableLiveData<Int?>(null)
	val subtitleStateValue = subtitleState

	val iconState = MutableLiveData<Int>(CountrySettings.getCountry())
	val iconStateValue = iconState

	/** The country picked in the menu (ActionObserver kind 7), as a UserCountries position: the current country at first. */
	val selectedCountry = MutableLiveData(CountrySettings.getCountry())

	/** The region, area and zone picked within [selectedCountry]: none at first, and a new country clears them. */
	val regionResult = MutableLiveData<Any?>(null)
	val areaResult = MutableLiveData<Any?>(null)
	val zoneResult = MutableLiveData<Any?>(null)

	/**
	 * Null until the first bus4411Update event. After that it holds whatever session each event
	 * carries.
	 */
	val parkingSession = MutableLiveData<Parking4411Session?>(null)
	val parkingSessionState = parkingSession

	val norsavexEnabledState = MutableStateFlow(false)

	/**
	 * Collected eagerly from construction, with false as the starting value. checkParkingZone
	 * reads its current value.
	 */
	val isInParkingZone = UserInParkingZoneObservable.stateFlow(viewModelScope, SharingStarted.Eagerly, false)

	@JvmField
	val reviewManager: ReviewManager = ReviewManagerFactory.create(application)

	val bleDeviceManager = BleDeviceManager.getInstance(application)
	val isNorsavexEnabled = MutableLiveData(false)
	val isNorsavexEnabledState = isNorsavexEnabled

	/**
	 * DEFAULT at first. refreshBleStatus recomputes it on every device bus event and on every
	 * change to the app's in-background state.
	 */
	val bleStatus = MutableLiveData(BleStatus.DEFAULT)
	val bleStatusState = bleStatus

	/**
	 * Read once, in init. A payment method added later is not seen until a new view model is
	 * created.
	 */
	val isPaymentMethodSet: Boolean

	/**
	 * Null until either updateNorsavexState or the plate collector in init writes to it.
	 */
	val norsavexState = MutableStateFlow<Boolean?>(null)
	val norsavexStateValue = norsavexState

	/**
	 * Supplies the stored norsavex plate list, which init collects.
	 */
	private val parkingSettings = AppPreferences(PreferenceStore.getDataStore2(application))

	init {

		// The plan is worked out at once, then again on each Classic event and whenever one of the
		// keys watched in onSharedPreferenceChanged changes.
		refreshMenuType()
		PreferenceManager.getDefaultSharedPreferences(application.applicationContext).registerOnSharedPreferenceChangeListener(this)

		// Every subscription goes into disposables, because onCleared only unsubscribes what that
		// group holds.
		disposables.addSubscription(Classic.instance.subscribe { refreshMenuType() })
		disposables.addSubscription(bus4411Update.subscribe { parkingSession.postValue(it.activeParkingSession) })
		disposables.addSubscription(busDeviceEvents.subscribe { refreshBleStatus() })
		disposables.addSubscription(InBackgroundBus.busInBackgroundChanged().subscribe { refreshBleStatus() })

		viewModelScope.launch { updateNorsavexState() }

		isPaymentMethodSet = ParkingRepository.getInstance(application).customerPaymentMethod != ParkingPaymentMethod.NONE.value

		// The request runs asynchronously. Only a successful result fills reviewInfo.
		reviewManager.requestReviewFlow().addOnCompleteListener { task ->
			if (task.isSuccessful) {
				reviewInfo = task.result
			}
		}

		// Sets a first BLE status before any device event arrives.
		refreshBleStatus()

		// validate the subscriptions at most once a minute
		if (SystemClock.elapsedRealtime() - lastRefreshTime > TimeUnit.MINUTES.toMillis(1)) {
			// lastRefreshTime lives in the companion object, so every instance in the process
			// shares it. For example, if it holds 100 000 ms, a view model created at 150 000 ms
			// skips validation (50 000 is not above 60 000), while one created at 170 000 ms runs
			// it.
			lastRefreshTime = SystemClock.elapsedRealtime()
			// The menu type is refreshed after validation so that it picks up any tier the
			// validation stores. postValue makes that refresh usable from this IO thread.
			CoroutineLauncher.launch(Dispatchers.IO) {
				SubscriptionSync.validateSubscriptions(application)
				refreshMenuType()
			}
		}

		viewModelScope.launch {
			// Also writes norsavexState, so whichever coroutine writes last decides the value. An
			// empty stored plate list always gives false.
			parkingSettings.norsavexLicensePlates.flow.collectLatest { licensePlates ->

				norsavexState.value =
					if (licensePlates.isNotEmpty())
						// This reads the account user at the moment the plates change, not
						// userAccountState.
						AccountManager.getInstance(application).user?.isNorsavexEnabled == true
					else false
			}
		}
	}

	/** Sets norsavexState from the customer's plates, as at construction. */
	suspend fun updateNorsavexState() {
			// Returns early, leaving norsavexState unchanged, if the customer fetch fails or the
			// account does not report norsavex as enabled.
			val user = customerRepository.fetchCustomer(null).getOrElse { return }
			if (userAccountState.value?.isNorsavexEnabled != true) return

			val norsavexLicensePlates = licensePlateRepository.fetchLicensePlates(user).getOrNull()
			// A failed plate fetch (null) counts as no norsavex plates.
			norsavexState.value = norsavexLicensePlates?.any { it.norsavexEnabled } ?: false
	}

	/**
	 * The first matching case wins. A paired, connected device with an eligible update shows
	 * WARNING rather than CONNECTED, and having no paired device gives DEFAULT whatever else
	 * holds. postValue lets bus callbacks call this from any thread.
	 */
	fun refreshBleStatus() {
		bleStatus.postValue(when  {
			// not paired
			bleDeviceManager.pairedDevices.isEmpty() -> BleStatus.DEFAULT
			// an update is available and needs to be performed
			BleDeviceHelper.findEligibleUpdate(application, bleDeviceManager.connectedDeviceInfo) != null -> BleStatus.WARNING
			// updating
			DfuProgressReporter.lastDfuEvent is BleDfuUpdateEvent -> BleStatus.UPDATING
			// device connected?
			bleDeviceManager.isDeviceConnected -> BleStatus.CONNECTED
			// some device is paired but not connected for now
			else -> BleStatus.NOT_CONNECTED
		})
	}

	/**
	 * With no cached location, the zone is not rechecked, and the current isInParkingZone value
	 * alone picks between InsideZone and OutsideZone.
	 */
	suspend fun checkParkingZone(context: Context) {
		Parking4411Service.getInstance(context).let { service ->
			LocationCache.lastLocation?.let { lastLocation ->
				service.updateIsUserInParkingZoneInCoroutine(lastLocation)
			}
		}

		MainStateStore.instance.send(
			MainViewModel.ScreenSize.Detail(
				if (isInParkingZone.value) {
					ParkingEntrySource.InsideZone
				} else {
					ParkingEntrySource.OutsideZone
				},
				null
			)
		)
	}

	/**
	 * Does nothing when the stack is empty. Each pop restores the page that onAccountActionsClick
	 * pushed.
	 */
	fun goBack() {
		if (pageStack.value.isNotNullOrEmpty()) {
			currentPage.value = pageStack.value.pop()
		}
	}

	/**
	 * Every menu action logs exactly one event of this name, told apart by its type value.
	 */
	fun logHamburgerItemTapped(type: String) {
		Analytics.logEvent(application, "hamburger_item_tapped", "type" to type)
	}

	/** Whether a payment method is set for parking, as the menu's parking item warns without one. */
	val parkingConfig: Boolean get() = isPaymentMethodSet

	/**
	 * A context that is not an Activity cannot start an activity without FLAG_ACTIVITY_NEW_TASK.
	 * Setting flags this way replaces any flags the intent already had.
	 */
	private fun start(context: Context, intent: Intent) {
		if (context !is Activity) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
		context.startActivity(intent)
	}

	/** The header opens the account when signed in, else registration. */
	fun onHeaderClick(context: Context, onScreenStateChanged: (Boolean) -> Unit) {
		logHamburgerItemTapped("accountLoggedInHeader")
		val signedIn = AccountManager.getInstance(context).user != null
		start(context, Intent(context, if (signedIn) AccountActivity::class.java else RegisterActivity::class.java))
	}

	/** Opens the plan's own page of the menu: dash for dash users, else the profile. */
	fun onAccountActionsClick(onScreenStateChanged: (Boolean) -> Unit) {
		logHamburgerItemTapped("accountActions")
		// The current page is pushed before switching so that goBack can return to it.
		pageStack.value.push(currentPage.value)
		currentPage.value = if (menuType.value == ParkingPinOverlay.DASH) MenuDestination.DashDestination.INSTANCE else MenuDestination.ProfileDestination.INSTANCE
		onScreenStateChanged(true)
	}

	fun openSettings(context: Context) {
		logHamburgerItemTapped("settings")
		start(context, Intent(context, SettingsActivity::class.java))
	}

	/** Parking opens on the main screen, inside or outside a parking zone. */
	suspend fun openParking(context: Context) {
		logHamburgerItemTapped("parking")
		checkParkingZone(context)
	}

	/** Without a plan the pricing screen, else the pro home. */
	fun openSubscription(context: Context, type: ParkingPinOverlay) {
		logHamburgerItemTapped("subscription")
		// START leads to pricing. PRO, PRO_PLUS and DASH all lead to the pro home.
		start(context, Intent(context, if (type == ParkingPinOverlay.START) ProPricingActivity::class.java else ProHomeActivity::class.java))
	}

	/** The device screen when a device is paired, else pairing. */
	fun openBleStatus(context: Context) {
		logHamburgerItemTapped("Talririx hardware")
		start(context, Intent(context, if (bleDeviceManager.pairedDevices.isEmpty()) TalririxDevicePairingActivity::class.java else DeviceActivity::class.java))
	}

	/** Rate the app: the review flow requested at start, once it has come in. */
	fun openSupport(context: Context) {
		logHamburgerItemTapped("5Stars")
		// Does nothing until the review request from init has succeeded. A context that is not an
		// Activity also does nothing.
		val info = reviewInfo ?: return
		(context as? Activity)?.let { reviewManager.launchReviewFlow(it, info) }
	}

	fun openAbout(context: Context, type: ParkingPinOverlay) {
		logHamburgerItemTapped("about")
		start(context, Intent(context, AboutActivity::class.java))
	}

	/** Help: the diagnosis screen, which sends the app's state to support. */
	fun openHelp(context: Context) {
		logHamburgerItemTapped("help")
		start(context, Intent(context, DiagnosisMainActivity::class.java))
	}

	fun openNorsavexPartners(context: Context) {
		logHamburgerItemTapped("norsavexPartners")
		start(context, Intent(context, NorsavexActivity::class.java))
	}

	fun openLegal(context: Context) {
		logHamburgerItemTapped("legal")
		OpenTermsOrPrivacyAction(context, 0)()
	}

	/**
	 * The first match wins. Dash mode outranks every pro flag, and a "plus" tier outranks the pro
	 * flags: for example, tier "plus" with fmProActive set gives PRO_PLUS. runBlocking holds the
	 * calling thread until the dash mode flow gives its first value.
	 */
	fun refreshMenuType() {
		val type = when {
			runBlocking(EmptyCoroutineContext) { DashModeActiveState(application).first() } -> ParkingPinOverlay.DASH
			PreferenceKeys.proSubscriptionTier.getString(application) == "plus" -> ParkingPinOverlay.PRO_PLUS
			(AppPrefs.getBooleanPref(application, AppPrefs.fmSuperheroActive)) ||
					PreferenceKeys.proSubscriptionActive.getBoolean(application) ||
					(AppPrefs.getBooleanPref(application, AppPrefs.fmProActive)) -> ParkingPinOverlay.PRO
			else -> ParkingPinOverlay.START
		}
		menuType.postValue(type)
	}

	/**
	 * Undoes both registrations from init, the bus subscriptions and the preference listener.
	 */
	override fun onCleared() {
		super.onCleared()
		disposables.unsubscribeAll()
		PreferenceManager.getDefaultSharedPreferences(application.applicationContext).unregisterOnSharedPreferenceChangeListener(this)
	}

	override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
		// Only these four keys trigger a refresh. Any other key, or a null key, matches no branch
		// and is ignored.
		when (key) {
			AppPrefs.fmSuperheroActive.key,
			AppPrefs.fmProActive.key,
			AppPrefs.fmProActiveDebug.key,
			PreferenceKeys.proSubscriptionActive.key -> refreshMenuType()
		}
	}

	companion object {
		/**
		 * The elapsed-realtime time of the last subscription validation, shared by all instances.
		 * It starts at -1 until the first validation runs.
		 */
		private var lastRefreshTime: Long = -1
	}
}
