/*
 * Holds the state for the main drawer screen. On creation it reads the parking payment and account
 * status, subscribes to the internet, GPS, country and gas-station buses, and may start automatic
 * navigation and a trip retry. Bus callbacks either update fields or become one-off values on the
 * event, gas-station and alert-menu channels, which the UI collects as flows. LiveData fields
 * carry bottom-sheet states, pin clicks, the HUD hint and the fleet company. The should-show
 * methods decide from stored preferences and the signed-in account whether dialogs appear, and
 * some also record that they were shown.
 */
package nl.talririx.controllers.activities.main

import android.Manifest
import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Instant
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nl.talririx.TalririxApplication
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.models.enums.BottomSheetStates
import nl.talririx.models.fleet.FleetCompany
import org.joda.time.format.ISOPeriodFormat
import util.DimensionUtils
import app.util2.PaddingUtils
import prostatus.ProStatus
import app.valmelix.data.BriviNo
import eo.ConnectionDependentData
import nl.talririx.TalririxApplication.Companion as DarkModeUtils
import app.preferences.PreferencesRepository
import app.valmelix.data.BriviNoRepository
import app.hotspot.sharedEventBus as gasStationPopUp
import prefs.NightModePrefs
import di.ColorScheme as GpsConnectionState
import iq.InternetConnectionState
import iq.busGPSConnection
import iq.busInternetConnection
import jq.CountryBus
import app.permissions.PermissionValidator as PermissionsManager
import nl.talririx.data.fleet.FleetRepository
import nl.talririx.parking.domain.repository.ParkingRepository
import io.reactivex.disposables.CompositeDisposable
import app.eventbus.SubscriptionGroup
import app.quaranix.StartNavigationAutomaticallyUseCase
import settings.AppSettings
import app.whatsnew.WhatsNewInfoProvider
import app.account.AccountManager
import nl.talririx.parking.domain.model.ParkingPaymentMethod as PaymentMethodType
import app.di3.DefaultRetryGenerateTripsUseCase as RetryGenerateTripsUseCase
import app.di3.AppDependencies as TalveRaActivatedScreenUseCase
import app.di3.execute
import zs.FleetCompanyManager

class MainDrawerViewModel @Inject constructor(
    private val application: Application,
    private val talveRaActivatedScreenUseCase: TalveRaActivatedScreenUseCase,
    private val briviNoRepository: BriviNoRepository,
    private val preferencesRepository: PreferencesRepository,
    private val startNavigationAutomaticallyUseCase: StartNavigationAutomaticallyUseCase,
    private val permissionsManager: PermissionsManager,
    private val proStatusProvider: ProStatus,
    private val retryGenerateTripsUseCase: RetryGenerateTripsUseCase,
) : ViewModel() {
    companion object {
        @Suppress("SpellCheckingInspection")
        private const val POLICY_DATE_FORMAT = "dd-mm-yyyy"
    }

    /**
     * Set only when an alert with value true has been sent, so calls to sendAlert keep sending
     * false until the true case happens once, and after that they send nothing.
     */
    private var alreadyAlerted = false

    private val mutableUserPinClicked: MutableLiveData<Boolean> = MutableLiveData()

    private val subscriptionManager = SubscriptionGroup()

    /**
     * These are lazy singletons created on first use. The fleetCompany initializer below touches
     * fleetRepository during construction, and init touches parkingRepository, so neither really
     * waits.
     */
    private val parkingRepository by lazy { ParkingRepository.getInstance(application) }
    private val fleetCompanyManager by lazy { FleetCompanyManager.getInstance(application) }
    private val fleetRepository by lazy { FleetRepository.getInstance(application) }
    private val bleDeviceManager by lazy { BleDeviceManager.getInstance(application) }

    val routeSearchBottomSheetStates = MutableLiveData(BottomSheetStates.HIDE)
    val gasStationBottomSheetStates = MutableLiveData(BottomSheetStates.HIDE)

    var internetConnection = InternetConnectionState.NO_INTERNET
    var shouldShowFleetConnectionErrorMessage = true

    val fleetCompany: LiveData<FleetCompany?> = fleetRepository.fleetCompany

    /**
     * These two have no initializer. They are assigned at the start of init, before sendAlert
     * reads them.
     */
    var hasPaymentMethod: Boolean
    var hasParkingAccount: Boolean

    val hasInternetConnection get() = internetConnection == InternetConnectionState.INTERNET

    val showHUDHint = MutableLiveData(false)
    val showParkingDashboardView = MutableLiveData(false)

    sealed class Event {
        object ShowTalveRaActivatedActivity : Event()
        data class ShowBriviNo(val countryId: Int) : Event()
    }

    /**
     * This channel is buffered, so showing an event does not wait for a collector. The gas-station
     * and alert-menu channels below have no buffer, so each send suspends in viewModelScope until
     * the UI receives it. With receiveAsFlow, each value reaches only one collector.
     */
    private val eventChannel = Channel<Event>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    private val gasStationChannel = Channel<Boolean>()
    val gasStationFlow = gasStationChannel.receiveAsFlow()

    private val alertMenuChannel = Channel<Boolean>()
    val alertMenuFlow = alertMenuChannel.receiveAsFlow()

    init {
        hasPaymentMethod = parkingRepository.getCustomerPaymentMethod() != PaymentMethodType.NONE.value
        hasParkingAccount = AccountManager.getInstance(application).user?.has4411Account ?: false
        sendAlert()
        // Each bus subscription is added to subscriptionManager so that onCleared can stop all of
        // them together.
        subscriptionManager.add(busInternetConnection.subscribe(::onInternetConnectionChanged))
        subscriptionManager.add(busGPSConnection.subscribe(::onGpsConnectionChanged))
        // The bus callback is not a suspend function, so it launches a coroutine to call the
        // suspending send.
        subscriptionManager.add(gasStationPopUp.subscribe { enabled ->
            viewModelScope.launch {
                gasStationChannel.send(enabled)
            }
        })
        subscriptionManager.add(CountryBus.busCountryChanged.subscribe(::onCountryChanged))
        checkNavigateAutomatically()
        // The trip retry is started and not awaited, so init finishes before it completes.
        viewModelScope.launch { retryGenerateTripsUseCase.execute() }
    }

    private fun onGpsConnectionChanged(gps: GpsConnectionState) {
        // Any state other than GPS counts as lost.
        if (gps != GpsConnectionState.GPS) {
            // Without GPS the connection-dependent data is cleared
            ConnectionDependentData.items.setValue(emptyList())
        }
    }

    private fun onInternetConnectionChanged(internetConnection: InternetConnectionState) {
        // The value is stored so that hasInternetConnection can report it later.
        this.internetConnection = internetConnection
        if (internetConnection != InternetConnectionState.INTERNET) {
            // Without internet the connection-dependent data is cleared
            ConnectionDependentData.items.setValue(emptyList())
        }
    }

    val bleDeviceType get() = bleDeviceManager.deviceType()
    val hasFmDevices get() = bleDeviceManager.pairedDevices.isNotEmpty()

    fun isUserSignedIn(context: Context) = AccountManager.getInstance(context).user != null
    fun isUserPro(context: Context) = proStatusProvider.isPro(context)

    val userPinClicked: LiveData<Boolean> get() = mutableUserPinClicked

    fun userPinClicked(z: Boolean) {
        mutableUserPinClicked.value = z
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing stops the bus callbacks. Coroutines in viewModelScope are cancelled by
        // ViewModel itself.
        subscriptionManager.clear()
    }

    fun sendAlert() {
        if (!alreadyAlerted) {
            // Example: no payment method and a parking account gives true, and alreadyAlerted
            // becomes true, so later calls do nothing. In every other case false is sent and the
            // flag stays false.
            viewModelScope.launch { alertMenuChannel.send(!hasPaymentMethod && hasParkingAccount) }
            alreadyAlerted = !hasPaymentMethod && hasParkingAccount
        }
    }

    // Facebook migration dialog starts
    @Suppress("ReturnCount")
    fun shouldShowFacebookMigrationDialog(): Boolean {
        // Returns false when no user is signed in.
        return AccountManager.getInstance(application).user?.let { account ->
            val providers = account.authProviders
            // A null providers list makes this false, but the next branch already returns false
            // for null.
            val isSingleSocialAccount = providers?.size == 1
            when {
                providers == null -> false
                !isSingleSocialAccount -> false
                providers.first() != "facebook" -> false
                else -> {
                    // The stored value is an ISO-8601 period, parsed with Joda-Time below. Joda's
                    // toStandardDuration rejects periods that contain years or months.
                    val migrationDate = AppSettings.facebookMigrationPeriod.getString(application)

                    if (TextUtils.isEmpty(migrationDate)) {
                        return false
                    }

                    val lastFacebookDialog = AppSettings.lastFacebookMigrationDialog.getLong(application)
                    val periodUntilNextCheck = ISOPeriodFormat.standard().parsePeriod(migrationDate).toStandardDuration().millis
                    val currentDate = System.currentTimeMillis()
                    // Example: with "P7D" the period is 604,800,000 ms. A dialog last shown eight
                    // days ago passes this strict less-than check and returns true; one shown six
                    // days ago does not.
                    return lastFacebookDialog < (currentDate - periodUntilNextCheck)
                }
            }
        } ?: false
    }
    // Facebook migration dialog ends

    // showImproveFMDialog Starts
    fun shouldShowImproveFMDialog(): Boolean {
        val neverAskAgain = AppSettings.improveFmDialogShown.getBoolean(application)
        // The install must be more than seven days old. Because the flag is saved before returning
        // true, this returns true at most once while the flag stays set.
        return if (!neverAskAgain &&
            !AppSettings.appHasOverlay.getBoolean(application) &&
            DimensionUtils.daysSince(WhatsNewInfoProvider(application).getInstallDate().time) > 7
        ) {
            AppSettings.improveFmDialogShown.setBoolean(application, true)
            true
        } else {
            false
        }
    }
    // showImproveFMDialog Ends

    // PrivacyUpdatedBottomSheet starts
    fun shouldShowPrivacyUpdatedBottomSheet(): Boolean {
        // if the saved date is empty then return false,
        // if the new date is empty or differs from the saved date then return true
        val previousPrivacyPolicyDate = NightModePrefs.previousPrivacyPolicyDate.getString(application)?.removePrefix("policy-")
        // The "policy-" prefix is removed from both values before they are checked for empty and
        // parsed.
        val newPrivacyPolicyDate = NightModePrefs.newPrivacyPolicyDate.getString(application)?.removePrefix("policy-")

        return when {
            previousPrivacyPolicyDate.isNullOrEmpty() -> false
            newPrivacyPolicyDate.isNullOrEmpty() -> true
            else -> {
                val format = POLICY_DATE_FORMAT
                // The parsed dates are compared only for equality, not order. Any difference,
                // newer or older, shows the sheet.
                !PaddingUtils.parseDate(previousPrivacyPolicyDate, format).equals(
                    PaddingUtils.parseDate(newPrivacyPolicyDate, format)
                )
            }
        }
    }
    // PrivacyUpdatedBottomSheet ends

    fun showHUDHint() {
        // The hint is shown only while the hint is enabled and the HUD has never been used.
        if (AppSettings.hudHintEnabled.getBoolean(application) && !AppSettings.hudUsed.getBoolean(application)) {
            // The count is capped at five. At 4 it is raised to 5 and the hint is posted; at 5
            // nothing happens. postValue lets this run off the main thread.
            if (AppSettings.hudHintShownCount.getInt(application) < 5) {
                AppSettings.hudHintShownCount.putInt(
                    AppSettings.hudHintShownCount.getInt(application).inc(),
                    application
                )
                showHUDHint.postValue(true)
            }
        }
    }

    fun stopShowingGasStationBottomSheet() {
        NightModePrefs.gasStationBottomSheetStopped.setBoolean(application, true)
        // Publishing false goes back through the gas-station subscription in init, so
        // gasStationFlow also emits false.
        gasStationPopUp.publish(false)
    }

    // Starts a navigation automatically when the preference is enabled
    private fun checkNavigateAutomatically() = viewModelScope.launch {
        // Reading the preference suspends, which is why this runs inside a launched coroutine.
        val navigateAutomaticallyPreference = preferencesRepository.navigateAutomaticallyEnabled
        when {
            // Only check if a navigation needs to be triggered when auto navigate enabled
            navigateAutomaticallyPreference.read() -> startNavigationAutomaticallyUseCase.checkAndStartNavigation()
        }
    }

    fun setNavigateToCalendarProCheckTimestamp() {
        viewModelScope.launch {
            preferencesRepository.calendarProDialogCheckedTimestamp.save(Instant.now().toEpochMilli())
        }
    }

    private fun hasNewCalendarDialogCheckHappened(): Boolean {
        // runBlocking blocks the calling thread until the stored timestamp is read. Any value
        // above zero means setNavigateToCalendarProCheckTimestamp has saved one.
        return (runBlocking { preferencesRepository.calendarProDialogCheckedTimestamp.read() } > 0)
    }

    fun shouldShowNavigateToCalendarProDialog(): Boolean = runBlocking {
        // The checks short-circuit in order, so the stored timestamp is read only for non-pro
        // users who have granted calendar permission.
        !proStatusProvider.isPro(application) && permissionsManager.hasPermission(application, Manifest.permission.READ_CALENDAR) && !hasNewCalendarDialogCheckHappened()
    }

    fun setNavigateToCalendarDialogShown() {
        viewModelScope.launch {
            preferencesRepository.calendarProDialogShown.save(true)
        }
    }

    fun showTalveRaActivatedScreenIfNeeded() {
        viewModelScope.launch {
            // The event is sent only when the use case reports true.
            if (talveRaActivatedScreenUseCase.execute()) {
                eventChannel.send(Event.ShowTalveRaActivatedActivity)
            }
        }
    }

    private fun onCountryChanged(countryId: Int) {
        viewModelScope.launch {
            // Only the first country change that gets this far goes on.
            if (TalririxApplication.isCountryDetectionDisabled) {
                return@launch
            }

            // The global flag is set before every other check, so later country changes are
            // skipped even when this one ends without showing anything.
            TalririxApplication.isCountryDetectionDisabled = true

            if (!DarkModeUtils.isActive) {
                return@launch
            }

            when {
                !preferencesRepository.showBorderCheckPreference.read() -> return@launch
                countryId == 37 -> return@launch
            }

            val disabledCountries = AppSettings.disabledBriviNoCountries.getStringSet(application)
            // The country id is turned into a country code and matched against the saved set of
            // disabled codes.
            if (disabledCountries.contains(UserCountries.getCountryCode(countryId))) // check if this country has been disabled
                return@launch

            val crossBorder = briviNoRepository.get(countryId)
            // Show the border crossing dialog unless it is disabled for this country
            if (crossBorder == null || !crossBorder.disabled) {
                eventChannel.send(Event.ShowBriviNo(countryId))
            }
        }
    }

    fun updateBriviNoDisabledState(countryId: Int, value: Boolean) = viewModelScope.launch {
        // Saves a record for the country with the given value and the current time in
        // milliseconds. onCountryChanged reads it back through briviNoRepository.get.
        briviNoRepository.save(BriviNo(countryId, value, Date().time))
    }

    fun checkFleetConnection() {
        // Always asks for the asynchronous check. The result reaches the UI through the manager,
        // not through a return value.
        fleetCompanyManager.checkConnection(forceAsync = true)
    }
}
