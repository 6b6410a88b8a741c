package nl.talririx.controllers.activities.main

import account.UserSession
import alternativeroute.AlternativeRouteBottomSheet
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.viewpager2.widget.ViewPager2
import app.AppSettings
import app.AvoidanceRouteCallback
import avoidance.RouteDialog
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.AndroidEntryPoint
import databinding.LoggedOutPopupBinding
import databinding.MainDrawerBinding
import databinding.ProExpiredPopupBinding
import devices.FmDeviceUpdateBottomSheet
import dialogs.BatteryLowDialog
import dialogs.LbaDialog
import fragments.DashboardFragment
import fragments.ReportsOverviewFragment
import gps.ValidateGpsManager
import libraries.CustomLibraryLoader
import location.CurrentLocation
import map.MapFragment
import menu.DeviceListAdapter
import nl.talririx.R
import nl.talririx.controllers.activities.account.AccountActivity
import nl.talririx.controllers.activities.login.LoginActivity
import nl.talririx.controllers.activities.register.RegisterActivity
import nl.talririx.features.bledevices.models.data.BleDfuEvent
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.features.route_suggestion.MelsaVikViewModel
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.ReportAvoidanceInfo
import nl.talririx.fmcore.models.enums.DriveState
import nl.talririx.fmcore.models.eventbuses.AndroidAutoEventBus
import nl.talririx.fmcore.models.eventbuses.DriveStateBus
import nl.talririx.models.enums.TalririxDeviceMotionStatus
import nl.talririx.models.eventbuses.busDeviceMotionStatus
import nl.talririx.views.popups.BaseInformationPopupView
import notifications.TopNotificationManager
import overlay.Popup
import pager.MainPagerAdapter
import parking.ParkingTransactionSummaryDialog
import popups.PopupView
import prompts.FriendCodeDialog
import routeavoidance.calculateAvoidanceRoute
import routes.CalculatedRoute
import routing.RouteCalculator
import rx.Subscription
import session.CarSessionStore
import tabs.MainTab
import updates.AppUpdateChecker
import whatsnew.WhatsNewDialog
import wrongwaydriver.WrongWayDriverAlertBottomSheet
import wrongwaydriver.WrongWayDriverBottomSheet

@AndroidEntryPoint
class MainDrawerActivity :
    DrawerBaseActivity<MainDrawerBinding>(),
    SharedPreferences.OnSharedPreferenceChangeListener {
    // region Companion object

    companion object {
        const val PARKING_ONBOARDING_REQUEST_CODE = 1001
        const val AUTOSTART_KEY = "AUTOSTART_KEY"
        const val OVERLAY_KEY = "OVERLAY_KEY"
        const val FM_DEVICE = "fmDevice"
        const val EXTRA_SOCRATES_NOTIFICATION_REWARD_COUNT = "socratesRewardCount"
        const val ACTION_SOCRATES_NOTIFICATION_PRESSED = "socratesNotificationPressed"
        const val PRO_PURCHASE = "proPurchase"
        const val SHOW_HUD = "SHOW_HUD_KEY"
        const val CLOSED_NOTIFICATION_ID = 78624
        private const val FROM = "from"

        const val PERMISSION_REQUEST_CODE = 1337
        /**
         * Companion state is shared by all instances and outlives recreation of this activity
         * within the same process.
         */
        private var shouldCheckLocationPermissionOnPause = false
        private var locationPermissionWasInvalidOnPause = false

        const val PARKING_4411_TRANSACTION_SUMMARY = "Parking4411TransactionSummary"

        const val EXTRA_OPEN_DFU = "extra dfu"
    }

    // endregion

    // region Private properties

    private val viewPagerAdapter = MainPagerAdapter(this)

    private var backgroundStatusChangedSubscription: Subscription? = null

    private var activeInformationPopupView: BaseInformationPopupView<*>? = null

    private var batteryLowDialog: BatteryLowDialog? = null
    private var whatsNew: WhatsNewDialog? = null
    private var lbaDialog: LbaDialog? = null

    private var wrongWayDriverBottomSheet: WrongWayDriverBottomSheet? = null
    private var fmDeviceUpdateBottomSheet: FmDeviceUpdateBottomSheet? = null
    /**
     * Keeps the device update bottom sheet from being shown more than once per activity instance.
     */
    private var alreadyShownUpdateBottomSheet = false

    private var loggedOutPopupView: PopupView<LoggedOutPopupBinding>? = null
    private var proExpiredPopupView: PopupView<ProExpiredPopupBinding>? = null

    private var goBackToReportsAfterNotification = false
    private var latestDfuEvent: BleDfuEvent? = null

    private val validateGPSManager: ValidateGpsManager by lazy { ValidateGpsManager(this) }

    private val topNotificationManager by lazy {
        TopNotificationManager.getInstance(this)
    }

    // region Launchers

    private var onboardingActivityResult: ActivityResultLauncher<Intent>? = null
    private val notificationsPermissionResult = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        com.google.android.material.internal.i_2(1),
    )

    // endregion

    val dashboardFragment = DashboardFragment()
    val mapFragment = MapFragment()

    private val reportsOverviewFragment = ReportsOverviewFragment()
    /**
     * Both handlers post to the main looper, so their callbacks may touch views.
     */
    private val hamburgerHandler = Handler(Looper.getMainLooper())
    private val delayHandler = Handler(Looper.getMainLooper())
    private var bottomToolbar : Int = 0

    private var showTransactionDialogAnimation = true

    private var parkingGuidanceDialogShown = false

    private val menuAdapter = DeviceListAdapter().apply {
        showUpdate = false
        showClose(true)
    }

    private val customLibraryLoader = CustomLibraryLoader(this)

    private var allowedToOpenHud = false

    // region Private delegates

    private val viewModel: MainDrawerViewModel by viewModels()
    private val melsaVikViewModel: MelsaVikViewModel by viewModels()

    // endregion

    private var popup: Popup? = null

    // endregion

    // region Fragments helpers

    private val alternativeRouteBottomSheet = AlternativeRouteBottomSheet()
    private var alternativeRouteBottomSheetAllowed = true
    private val wrongWayDriverAlertBottomSheet: WrongWayDriverAlertBottomSheet by lazy {
        WrongWayDriverAlertBottomSheet(this)
    }

    /**
     * Pager positions index into this list, so its order must match the pages of viewPagerAdapter.
     * AppSettings.lastTab stores the position, so reordering also changes which tab a saved value
     * restores.
     */
    private val tabsOrder: List<MainTab> = listOf(
        reportsOverviewFragment,
        dashboardFragment,
        mapFragment,
    )

    // endregion

    private var parkingTransactionSummaryDialog: ParkingTransactionSummaryDialog? = null

    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            highlightCurrentTab()

            // Assumes position is within tabsOrder; a page count larger than the list would throw
            // here.
            val selectedTab = tabsOrder[position]

            val showFavorites = selectedTab == dashboardFragment

            val favoritesItem = binding.content.bottomNav.dashboardTab
            // forcedHidden is set first and isGone is copied from it, so the view stays hidden on
            // every tab but the dashboard.
            binding.content.dashboardSignalView.forcedHidden = !showFavorites
            binding.content.dashboardSignalView.isGone = binding.content.dashboardSignalView.forcedHidden
            viewModel.showParkingDashboardView.postValue(showFavorites)
            favoritesItem.isSelected = showFavorites

            val map = selectedTab == mapFragment
            val mapTab = binding.content.bottomNav.mapTab
            // The pager keeps the map fragment alive off screen, so its resume and pause are
            // driven by tab selection here.
            if (map) {
                mapFragment.onResume()
            } else {
                mapFragment.onPause()
            }
            mapFragment.setUserVisibleHint(map)
            // Map alerts are only shown while the map tab is selected; refreshAlert applies the
            // new flag right away.
            binding.content.mapAlertView.hideAlerts = !map
            binding.content.mapAlertView.refreshAlert()

            mapTab.isSelected = map

            // The alternative route bottom sheet is blocked while the reports tab is showing.
            alternativeRouteBottomSheetAllowed = (selectedTab != reportsOverviewFragment)

            AppSettings.lastTab.set(position, this@MainDrawerActivity)
            // Any open information popup is dismissed on every page change and the reference
            // cleared so it isn't dismissed twice.
            activeInformationPopupView?.dismiss()
            activeInformationPopupView = null
        }
    }

    private fun calculateNewRoute(
        context: Context,
        reportFromEvent: BaseReport,
        reportAvoidanceInfo: ReportAvoidanceInfo,
    ) {
        // A null route means no avoidance route was found; no dialog is shown.
        val onRouteCalculated: (CalculatedRoute?) -> Unit = { route ->
            route?.let {
                showDialogFragment(
                    RouteDialog().apply {
                        arguments = Bundle().apply {
                            putParcelable("ARG_AVOIDANCE_FULLSCREEN_REPORT", reportFromEvent)
                            putSerializable("ARG_AVOIDANCE_ROUTE", route)
                        }
                    },
                )
            }
        }
        val routeCalculator: RouteCalculator = CarSessionStore.getInstance(context)
        val currentLocation: Location? = CurrentLocation.location
        // Null when there is no active route; it is passed on to calculateAvoidanceRoute
        // unchanged.
        val endLocation: LatLng? = routeCalculator.activeRoute?.route?.endLocation
        calculateAvoidanceRoute(
            currentLocation,
            endLocation,
            reportAvoidanceInfo,
            AvoidanceRouteCallback(context, reportFromEvent, onRouteCalculated),
        )
    }

    /**
     * Starts focus mode right away when it autostarts on opening, otherwise once Android Auto,
     * a driving FM device or driving is detected.
     */
    private fun checkForFocusMode() {
        // Focus mode needs all three: the setting on, a pro user and the feature available. If any
        // is off, nothing is started or subscribed.
        val focusModeEnabled =
            AppSettings.focusModeEnabled.isEnabled(this).let { focusModEnabled ->
                focusModEnabled && viewModel.isUserPro(this)
            } &&
            AppSettings.focusModeAvailable.isEnabled(this)
        if (!focusModeEnabled) return

        val autoStartOnOpening = AppSettings.autostartOnOpening.isEnabled(this)
        // Autostart on opening takes priority. Returning here means none of the Android Auto,
        // device or driving subscriptions are made.
        if (autoStartOnOpening) {
            startFocusMode(
                this,
                HUDActivity.FocusStart.AUTOSTART_WHEN_OPENING,
            )
            return
        }

        // The three handles are declared before any is assigned so the shared lambda can cancel
        // all of them; any handle still null when it runs is skipped by the safe call.
        var aaDisposable: Subscription? = null
        var daDisposable: Subscription? = null
        var dsDisposable: Subscription? = null
        val unsubscribeAllTempSubscriptions = {
            aaDisposable?.unsubscribe()
            daDisposable?.unsubscribe()
            dsDisposable?.unsubscribe()
        }

        // Whichever trigger fires first starts focus mode and unsubscribes all three, so the other
        // triggers can't start it a second time.
        aaDisposable = addSubscription(
            AndroidAutoEventBus.busAndroidAutoServiceActive.subscribe { aaActive ->
                if (aaActive && AppSettings.autostartOnAndroidAuto.isEnabled(this)) {
                    startFocusMode(
                        this,
                        HUDActivity.FocusStart.AUTOSTART_WHEN_ANDROID_AUTO,
                    )
                    unsubscribeAllTempSubscriptions()
                }
            },
        )

        daDisposable = addSubscription(
            busDeviceMotionStatus.subscribe { checkDevice ->
                if (AppSettings.autostartOnFmDevice.isEnabled(this)) {
                    // Only the DRIVING motion status starts focus mode. Any other status leaves
                    // the subscription active.
                    if (checkDevice == TalririxDeviceMotionStatus.DRIVING) {
                        startFocusMode(
                            this,
                            HUDActivity.FocusStart.AUTOSTART_WHEN_FM_DEVICE,
                        )
                        unsubscribeAllTempSubscriptions()
                    }
                }
            },
        )
        dsDisposable = addSubscription(
            DriveStateBus.busDriveStateChanged.subscribe {
                if (it == DriveState.DRIVING && AppSettings.autostartOnDriving.isEnabled(this)) {
                    startFocusMode(
                        this,
                        HUDActivity.FocusStart.AUTOSTART_WHEN_DRIVING,
                    )
                    unsubscribeAllTempSubscriptions()
                }
            },
        )
    }

    private fun checkForUpdate() {
        val appUpdateChecker = AppUpdateChecker.getInstance(this)
        appUpdateChecker.appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            appUpdateChecker.handleAppUpdateInfo(appUpdateInfo, this)
        }
    }

    private fun checkIfFriendCodeIsRequested() {
        // Without extras there is no invite request to handle.
        if (intent.extras == null) return

        if (intent.hasExtra("GO_TO_INVITE_SYSTEM")) {
            // Logged-in users go straight to the account screen. Others first choose between
            // register and login.
            if (UserSession.isLoggedIn()) { //user is logged in
                val accountIntent = Intent(this, AccountActivity::class.java)
                accountIntent.putExtra("GO_TO_INVITE_SYSTEM", true)
                // The friend code is forwarded only when present; a missing code leaves the extra
                // unset.
                intent.extras?.getString("actionFriendCode")?.let { friendCode ->
                    accountIntent.putExtra("actionFriendCode", friendCode)
                }
                startActivity(accountIntent)
            } else { // user is not logged in, navigate to login or register page

                fun goToRegister() {
                    val registerIntent = Intent(this, RegisterActivity::class.java)
                    // Register always gets the invite flag, even without a friend code.
                    registerIntent.putExtra("goToInviteSystem", true)
                    registerIntent.putExtra("inviteSource", "GO_TO_INVITE_SYSTEM")
                    intent.extras?.getString("actionFriendCode")?.let { friendCode ->
                        registerIntent.putExtra("actionFriendCode", friendCode)
                    }
                    startActivity(registerIntent)
                }

                fun goToLogin() {
                    val loginIntent = Intent(this, LoginActivity::class.java)
                    loginIntent.putExtra("redeemRewardsAfterLogin", true)
                    intent.extras?.getString("actionFriendCode")?.let { friendCode ->
                        loginIntent.putExtra("actionFriendCode", friendCode)
                        // Unlike register, login gets the invite flag only when a friend code is
                        // present.
                        loginIntent.putExtra("goToInviteSystem", true)
                    }
                    startActivity(loginIntent)
                }

                // The last argument is an empty callback, so that action of the dialog does
                // nothing here.
                FriendCodeDialog(
                    this,
                    getString(R.string.create_profile),
                    getString(R.string.login),
                    ::goToRegister,
                    ::goToLogin,
                    getString(R.string.invite_friend_choice_text),
                    {},
                ).show()
            }
        }
    }

}
