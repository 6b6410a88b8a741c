/*
 * Hosts the app's main screen: three tabs (reports overview, dashboard, map) in a ViewPager2, a
 * navigation drawer menu, and reactions to many app-wide event buses that show alert cards,
 * dialogs and bottom sheets or start other screens. onCreate inflates the layout and registers the
 * onboarding launcher before the tutorial check can use it. It then sets up the tabs and action
 * bar, handles launch extras and, on a fresh start, picks one cold-start prompt. onResume rebuilds
 * the drawer menu, subscribes to the buses through setUpSubscriptions and reactivates
 * InformationState, which onPause deactivates again. Shared state ties the handlers together:
 * tabsOrder maps pager positions to tabs, flags record whether a dialog was already shown, and
 * references to open popups and sheets let later handlers or onDestroy dismiss them.
 */
package nl.talririx.controllers.activities.main

import account.UserSession
import nl.talririx.controllers.bottomsheets.route.AlternativeRouteBottomSheet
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
import settings.AppSettings
import app.AvoidanceRouteCallback
import nl.talririx.controllers.dialogs.AvoidanceFullScreenDialog as RouteDialog
import nl.talririx.features.fleet.company.FleetCompanyActivity as FleetManagementHomeActivity
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.AndroidEntryPoint
import databinding.LoggedOutPopupBinding
import jj.MainDrawerBinding
import app.ble.update.BleUpdateBottomSheet as FmDeviceUpdateBottomSheet
import dialogs.BatteryLowDialog
import app.dialogs6.LbaDialog
import app.dashboard2.DashboardFragment
import nl.talririx.controllers.fragments.dashboard.ReportsOverviewFragment
import gps.ValidateGpsManager
import app.data.managers.ContextLibraryLoader as CustomLibraryLoader
import app.location.cache.LocationCache as CurrentLocation
import app.map2.MapFragment
import adapters.DeviceListAdapter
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
import app.parking.notification.TopNotificationManager
import pager.MainPagerAdapter
import parking.ParkingTransactionSummaryDialog
import popups.PopupView
import prompts.FriendCodeDialog
import routeavoidance.calculateAvoidanceRoute
import routeinfo.formatRoute
import app.route2.TalririxRoute as CalculatedRoute
import app.routing.RouteService as RouteCalculator
import app.eventbus.EventBusSubscription as Subscription
import session.CarSessionStore
import tabs.MainTab
import updates.AppUpdateChecker
import app.ui.autohide.WrongWayAlertSheet as WrongWayDriverAlertBottomSheet
import wrongwaydriver.WrongWayDriverBottomSheet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.preference.PreferenceManager
import app.update.AppUpdateManagerWrapper as AppUpdates
import categories.CategoryPreferences
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.gson.Gson
import di.RouteModule
import app.location.cache.RoadWarningState as DriveStateChanger
import feedback.FeedbackHelper
import logging.LoggerHolder
import nl.talririx.controllers.activities.settings.SettingsActivity
import nl.talririx.features.onboarding.OnboardingActivity
import nl.talririx.fmcore.data.enums.RouteProvider
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.fmcore.models.enums.AlternativeRouteState
import nl.talririx.fmcore.models.eventbuses.AlternativeRouteEvent
import nl.talririx.fmcore.models.eventbuses.NotificationEvent
import nl.talririx.fmcore.models.eventbuses.ReportAvoidanceBus
import permissions.PermissionDialogHolder
import popups.DialogBuilder
import app.core.AppPrefs
import reports.ReportTextHelper
import util.DimensionUtils
import alerts.AlertUtils
import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResult
import androidx.drawerlayout.widget.DrawerLayout
import java.time.Instant
import java.time.Period
import java.time.ZoneId
import java.util.Calendar
import kotlin.math.min
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.models.enums.DeviceBatteryStatus
import nl.talririx.whatsnew.controllers.WhatsNewDialog
import whatsnew2.WhatsNewManager
import ads.AdSettings
import pl.NotificationPermissionPrompt
import whatsnewchecks.WhatsNewChecks as TargetingUtils
import prefs.WhatsNewPreferenceKeys
import whatsnewstore.WhatsNewCheckUtil as UserConfiguration
import account.LoggedOutPopupContent
import alerts.AlertContent
import alerts.GenericAlertContent
import alerts.RateableAlertContent
import alerts.RerouteAlertContent
import alerts.SpeedCamAlertContent
import alerts.TrafficJamAlertContent
import text.Analytics
import android.os.Build
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import arrival.ArrivalDialog
import landeto.cits.sdk.core.model.enums.monitoring.UseCase
import landeto.cits.sdk.core.model.request.MonitoringAlert
import landeto.cits.sdk.core.model.request.MonitoringEvent
import app.cits.events.SendMonitoringEventAction
import app.account.AccountManager as AppComponent
import crashlytics.CrashlyticsLogger as CrashReporter
import java.lang.ref.WeakReference
import java.util.UUID
import listeners.PopupClickListener
import nl.talririx.TalririxApplication
import nl.talririx.controllers.activities.socrates.SocratesProActivateAccountFullscreenActivity
import nl.talririx.controllers.activities.socrates.SocratesProActivatedFullscreenActivity
import nl.talririx.controllers.activities.socrates.SocratesProAwardFullscreenActivity
import nl.talririx.controllers.activities.socrates.SocratesThanksFullscreenActivity
import nl.talririx.fmcore.data.databases.DefaultDestinationRepository as DatabaseFactory
import nl.talririx.fmcore.data.enums.DestinationGroup
import nl.talririx.fmcore.data.enums.FMDeviceVersion
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.data.model.reports.PoliceHotspot
import nl.talririx.fmcore.data.model.reports.ServiceVehicle
import nl.talririx.fmcore.data.model.reports.SlowMovingVehicle
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.data.model.reports.GalbeZo
import nl.talririx.fmcore.models.data.cits.CitsBridgeClosed
import nl.talririx.fmcore.models.data.reports.EarlyWarningReport
import nl.talririx.fmcore.models.eventbuses.AccountBus
import nl.talririx.fmcore.models.eventbuses.NotificationType
import nl.talririx.fmcore.models.eventbuses.RouteEvent
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.models.data.avoidance.AvoidedReportsList
import nl.talririx.models.data.events.ParkingGuidanceEvent
import nl.talririx.models.enums.InformationType
import nl.talririx.fmcore.data.enums.SoundFiles
import nl.talririx.services.parking.Parking4411Service
import parking.ParkingGuidanceDialog
import parking.ParkingSessionDialog
import popups.BindingPopupDialog
import app.notification.MultiWindowState
import sound.SoundPlayer
import trips.TripState
import app.util.setMargins
import androidx.core.view.doOnNextLayout
import voice.VpeWrapper
import android.net.Uri
import kotlin.Pair
import nl.talririx.controllers.activities.about.AboutActivity
import nl.talririx.controllers.activities.achievements.AchievementsActivity
import nl.talririx.controllers.activities.solvotix.SolvotixActivity
import nl.talririx.controllers.activities.pro.ProHomeActivity
import nl.talririx.controllers.activities.roadassist.AnwbActivity
import nl.talririx.features.bledevices.models.data.BleDfuUpdateEvent
import nl.talririx.fmcore.models.data.sealed.StringOrRes
import nl.talririx.managers.ble.BleDeviceType
import nl.talririx.models.enums.MenuItemState
import nl.talririx.models.listitems.empty.EmptyListItem
import nl.talririx.models.listitems.menu.MenuButtonBetaListItem
import nl.talririx.models.listitems.menu.MenuHeaderListItem
import nl.talririx.models.listitems.menu.MenuListItem
import nl.talririx.models.listitems.menu.MenuRewardListItem
import nl.talririx.models.listitems.menu.MenuSimpleTextListItem
import nl.talririx.models.listitems.menu.MenuStatusListItem
import nl.talririx.models.listitems.menu.ParkingMenuListItem
import nl.talririx.models.listitems.menu.ProMenuListItem
import app.talvera.TalveRaRouter
import app.language.LanguageManager
import logging.Logger2
import anwb.AnwbFlags
import dialogs.AlertDialogBuilder
import nl.talririx.controllers.activities.main.OpenProPurchaseFromSolvotix as SolvotixDialogListener
import common.SystemBarInsets
import app.util.dpToPxInt
import android.content.res.Configuration
import app.ble.BleDeviceHelper as BleDeviceInfoUtils
import app.ble.service.DfuProgressReporter as BleEventHolder
import parking.ParkingIntents
import talvera.TalveRaUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import aw.BusAlertViewTranslateY
import jq.CountryBus
import nl.talririx.controllers.activities.report.ReportBottomSheetActivity
import nl.talririx.features.bledevices.models.data.BleDfuAbortedEvent
import nl.talririx.features.bledevices.models.data.BleDfuErrorEvent
import nl.talririx.features.bledevices.models.data.BleDfuFinishedEvent
import nl.talririx.features.bledevices.models.enums.UpdateReason
import nl.talririx.fmcore.models.eventbuses.AppNotificationBus
import nl.talririx.fmcore.models.eventbuses.AvoidReportBus
import nl.talririx.fmcore.models.eventbuses.busAlternativeRoutes
import nl.talririx.fmcore.models.eventbuses.busUpdated
import nl.talririx.fmcore.models.eventbuses.busShowProOnboarding
import nl.talririx.fmcore.models.transitions.TextResize
import nl.talririx.models.enums.Indicator
import nl.talririx.models.eventbuses.busAchievementAchieved
import nl.talririx.models.eventbuses.InformationStateBus
import nl.talririx.models.eventbuses.ParkingGuidanceOnTripBus
import nl.talririx.models.eventbuses.busDeviceBatteryStatus
import nl.talririx.models.eventbuses.busDeviceEvents
import nl.talririx.models.eventbuses.busDfuEvents
import nv.SubscriptionUtils
import app.talvera.TalveRaHelper
import dialogs.StaticModeDialog
import so.HoverTouchListener
import xr.TestManagerPopup
import android.graphics.Typeface
import android.text.style.StyleSpan
import androidx.core.view.ViewCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lifecycleflow.LifecycleFlowCollector as FlowObserver
import app.theme2.setPaddingTop as applyPaddingTop
import app.util.setVisibilityState as isVisible
import com.facebook.shimmer.ShimmerFrameLayout
import dg.GenderUpdateCallback
import gk.BriviNoView
import prefs.NightModePrefs
import timers.AutoDismissTimer as PopupHideTimer
import gw.RouteInfoTextUpdater
import kotlinx.coroutines.launch
import nl.talririx.features.bledevices.models.data.BleDeviceInformation
import nl.talririx.features.diagnosis.views.activities.DiagnosisMainActivity
import nl.talririx.features.talvera.activation.TalveRaActivateActivity
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nv.PermissionDialogs
import app.notification.PermissionHelper
import tj.RouteInfoLoader
import uf.ContentDialog
import yi.ViewClickListener
import yv.TopNotificationLayoutListener
import android.content.pm.ActivityInfo
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.text.SpannableString
import logging2.AppLogger
import bledialog.BleDeviceDialog
import bluetooth.BluetoothPermissionDialog
import calendar.NavigateToCalendarProDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.os.PowerManager
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import consent.ImproveFmChoice as ImproveFMChoice
import databinding.PopupMessageBinding
import app.dialogs6.ConfirmationDialog as ConfirmDialog
import facebook.FacebookMigrationDialog
import app.listeners.ImproveFmDialog as ImproveFMDialog
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import nl.talririx.R.string
import nl.talririx.controllers.activities.pro.ProOnboardingActivity
import nl.talririx.features.bledevices.models.data.update.BleDeviceUpdate
import nl.talririx.features.pro.purchase.ProPurchaseActivity
import nl.talririx.fmcore.models.eventbuses.InBackgroundBus
import nl.talririx.fmcore.views.snackbars.CustomTitleSnackBar
import nl.talririx.services.autostart.AutoStartDetectionService
import nl.talririx.services.base.TalririxBaseService
import popupcontent.TextPopupViewController
import app.preferences2.AppPreferences
import privacy.PrivacyUpdatedBottomSheet
import app.purchase.InAppPurchaseManager as PurchaseRepository
import reports.ReportDependencies
import app.route.AppRouteService as RouteManager
import androidx.core.os.postDelayed
import app.modules.FeatureModule as WhatsNew
import app.modules.ModuleRegistry as WhatsNewRegistry
import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.os.Parcelable
import android.text.TextUtils
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.GravityCompat
import animations.HideNotificationTask
import animations.ShowNotificationTask
import appdialogs.WrongWayDialog
import callbacks.ActivityCallbacks
import com.google.android.gms.common.api.GoogleApiClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.maplibre.android.LibraryLoader
import org.maplibre.android.MapLibre
import databinding.DashboardBinding
import gestures.DashboardGestureListener
import information.InformationState
import logging.UpdateLog
import nl.talririx.controllers.activities.launcher.LauncherActivity
import nl.talririx.features.bledevices.views.activities.DeviceActivity
import nl.talririx.features.bledevices.views.activities.TalririxDevicePairingActivity
import nl.talririx.fmcore.models.eventbuses.busHighestSpeedChanged
import nl.talririx.fmcore.models.eventbuses.busSprintChanged
import nl.talririx.lba.model.LBA
import nl.talririx.lba.task.BusEventHandlers
import nl.talririx.models.eventbuses.AppLaunchState
import nl.talririx.models.eventbuses.ReportedBus
import nl.talririx.models.eventbuses.appLaunchStateBus
import nl.talririx.services.parking.model.common.Parking4411Session
import app.permissions.PermissionChecker as LocationPermission
import reports.ReportEventHandlers
import app.account.AccountManager as ResultManager
import stats.StatisticsEventHandlers
import updates.AppUpdateChecker as InAppUpdateManager
import shared.core.app.UrlFormatter as CitsUtils
import app.notification.AppNotificationUtil as NotificationIds
import utils.PermissionChecks
import app.notification.PreferenceKeys
import android.content.DialogInterface
import dialogs.AchievementDialog
import dialogs.HypervisorDebugDialog
import kotlinx.coroutines.CoroutineScope
import nl.talririx.fmcore.data.model.achievement.Achievement
import userpin.UserPinBottomSheet
import app.callbacks.WdwService as WrongWayDriverWatcher

/**
 * Main activity of the app; it also listens to the default SharedPreferences so a change to one of
 * three keys rebuilds the drawer menu. setUpSharedPrefListener registers this listener in onCreate
 * and onDestroy removes it.
 */
@AndroidEntryPoint
@Suppress("SameParameterValue")
class MainDrawerActivity :
    Hilt_MainDrawerActivity<MainDrawerBinding>(),
    SharedPreferences.OnSharedPreferenceChangeListener {
    // region Companion object

    companion object {
        const val PARKING_ONBOARDING_REQUEST_CODE = 1001
        /**
         * Intent extra key; onCreate reads an extra under this same literal and, when it is true,
         * opens SettingsActivity with auto_start_key set.
         */
        const val AUTOSTART_KEY = "AUTOSTART_KEY"
        /**
         * Intent extra key; checkIntent reads the same literal on new intents and opens the
         * settings overlay screen when it is true.
         */
        const val OVERLAY_KEY = "OVERLAY_KEY"
        /**
         * Intent extra key; onCreate and checkIntent test for an extra with this same literal and
         * open the device screen when it is present, whatever its value.
         */
        const val FM_DEVICE = "fmDevice"
        /**
         * Extra holding the reward count; onSocratesAvoidanceNotificationClicked reads the same
         * literal and falls back to 1 when it is absent.
         */
        const val EXTRA_SOCRATES_NOTIFICATION_REWARD_COUNT = "socratesRewardCount"
        /**
         * Extra marking a launch from the avoidance notification; onCreate checks the same literal
         * before calling onSocratesAvoidanceNotificationClicked.
         */
        const val ACTION_SOCRATES_NOTIFICATION_PRESSED = "socratesNotificationPressed"
        /**
         * Extra key; when onCreate finds it, it records "deeplink" as the purchase source and
         * opens ProPurchaseActivity.
         */
        const val PRO_PURCHASE = "proPurchase"
        /**
         * Extra key; onCreate copies its boolean into allowedToOpenHud, which startFocusMode
         * requires before it opens the HUD.
         */
        const val SHOW_HUD = "SHOW_HUD_KEY"
        /**
         * Holds the same value onDestroy passes to notify for the "app is closed" notification, so
         * a notification posted again under that id replaces the earlier one.
         */
        const val CLOSED_NOTIFICATION_ID = 78624
        private const val FROM = "from"

        const val PERMISSION_REQUEST_CODE = 1337
        /**
         * Kept in the companion, so it is shared by every instance of this activity. onCreate sets
         * it once the location permission dialog is shown, and onPause then records whether
         * background location is still missing.
         */
        private var shouldCheckLocationPermissionOnPause = false
        /**
         * Written in onPause and read then reset in onResume, so the "permission granted" toast
         * appears at most once per pause and resume.
         */
        private var locationPermissionWasInvalidOnPause = false

        /**
         * Intent extra key carrying a parking session; onResume shows its summary, and
         * showParking4411TransactionSummary removes the extra so a later resume does not show it
         * again.
         */
        const val PARKING_4411_TRANSACTION_SUMMARY = "Parking4411TransactionSummary"

        const val EXTRA_OPEN_DFU = "extra dfu"

              /**
               * Prefix for every log line of onAlternativeRouteFound, so the logger and
               * Crashlytics entries of that method can be grouped.
               */
              private const val TAG_ALTERNATIVE_ROUTE_EVENT = "[AlternativeRouteEvent] "
    }

    // endregion

    // region Private properties

    private val viewPagerAdapter = MainPagerAdapter(this)

    /**
     * Set in showColdStartNotificationsIfNeeded only when no what's-new module is available.
     * onBackgroundChanged removes it on the first return to the foreground while not driving, so
     * that follow-up runs only once.
     */
    private var backgroundStatusChangedSubscription: Subscription? = null

    /**
     * The information popup currently on screen (weather warning or route suggestion). A tab
     * change dismisses it, because its anchor depends on the tab that was active when it was
     * placed.
     */
    private var activeInformationPopupView: BaseInformationPopupView<*>? = null

    /**
     * Kept so onBatteryStatusEvent does not stack a second dialog over one still showing, and so
     * onPause can cancel it.
     */
    private var batteryLowDialog: BatteryLowDialog? = null
    /**
     * The first what's-new module available at cold start, or null. While it is set,
     * startFocusMode does not open the HUD.
     */
    private var whatsNew: WhatsNew? = null
    /**
     * Set in onCreate when the intent carries an LBA. startFocusMode refuses to open the HUD while
     * this dialog is showing.
     */
    private var lbaDialog: LbaDialog? = null

    /**
     * The wrong-way driver rating sheet created when such a report is removed; onDestroy hides it
     * if the activity is not yet destroyed.
     */
    private var wrongWayDriverBottomSheet: WrongWayDriverBottomSheet? = null
    /**
     * The device update sheet currently shown. The DFU handler dismisses the old one before
     * showing a new one, and the cold-start path only builds one while this is null.
     */
    private var fmDeviceUpdateBottomSheet: FmDeviceUpdateBottomSheet? = null
    /**
     * Ensures one sheet per automatic DFU update. It is set when the sheet is shown and cleared
     * when a finished, aborted, error or null DFU event arrives.
     */
    private var alreadyShownUpdateBottomSheet = false

  /**
   * Open logged-out popup; a successful login in onLoginResult dismisses it, and its dismiss
   * listener clears this field.
   */
  private var loggedOutPopupView: BindingPopupDialog<LoggedOutPopupBinding>? = null
    /**
     * Open pro-expired popup; cleared by its dismiss listener so a stale popup is not kept.
     */
    private var proExpiredPopupView: PopupView<PopupMessageBinding>? = null

    /**
     * Set when an ALERTED notification moved the user from the reports tab to the dashboard. A
     * later REMOVED event with zero remaining events then moves back to reports and clears it.
     */
    private var goBackToReportsAfterNotification = false
    /**
     * Last DFU event seen; the DFU subscription compares it with the next event to skip rebuilding
     * the menu for consecutive progress updates.
     */
    private var latestDfuEvent: BleDfuEvent? = null
    /**
     * Kept so setupStatusbar can remove the listener it added on the previous onResume before it
     * adds a new one, instead of stacking them.
     */
    private var topNotificationLayoutListener: TopNotificationLayoutListener? = null

    /**
     * Created on first use. It runs the GPS validation at the end of the cold-start prompt chain,
     * and onActivityResult uses it for request code 1840 to disconnect its API client.
     */
    private val validateGPSManager: ValidateGpsManager by lazy { ValidateGpsManager(this) }

    /**
     * Shared notification manager obtained on first use. onCreate gives it a text callback and
     * three bus subscriptions, and onDestroy clears both.
     */
    private val topNotificationManager by lazy {
        TopNotificationManager.getInstance(this)
    }

    // region Launchers

       private lateinit var onboardingActivityResult: ActivityResultLauncher<Intent>
    /**
     * Registered as a property initializer, so the launcher exists before the activity is started,
     * as the activity result API requires. The lambda calls the method of the same name, because
     * the launcher type has no invoke operator.
     */
    private val notificationsPermissionResult = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        { status: Boolean -> notificationsPermissionResult(status) },
    )

    // endregion

    val dashboardFragment = DashboardFragment()
    /**
     * One instance per activity; tabsOrder, the page callback and setCurrentTab compare tabs
     * against these exact instances.
     */
    val mapFragment = MapFragment()

    /**
     * The reports overview tab; its four child list fragments are scrolled to the top when its tab
     * is tapped.
     */
    private val reportsOverviewFragment = ReportsOverviewFragment()
    /**
     * Used only for the hamburger easter-egg delay, so ACTION_UP can clear every callback on it
     * without cancelling other delayed work.
     */
    private val hamburgerHandler = Handler(Looper.getMainLooper())
    /**
     * Runs the delayed prompts (500 ms cold-start dialogs, background what's-new, 5 s pro task).
     * onPause removes all of its callbacks, so a prompt still pending when the activity pauses is
     * dropped.
     */
    private val delayHandler = Handler(Looper.getMainLooper())
    /**
     * App bar bottom in pixels recorded after the first report button resize; 0 means nothing is
     * recorded yet. Later resizes measure the alert offset from it.
     */
    private var bottomToolbar : Int = 0

    private var showTransactionDialogAnimation = true

    /**
     * Limits parking guidance to one dialog until a route event with state 3 clears the flag.
     */
    private var parkingGuidanceDialogShown = false

    /**
     * Adapter of the drawer list; update badges are off and the close button is on.
     * populateMenuItems replaces its whole item list.
     */
    private val menuAdapter = DeviceListAdapter().apply {
        showUpdate = false
        showClose(true)
    }

    /**
     * Set as MapLibre's library loader in onCreate before MapLibre.getInstance, and reset to null
     * in onDestroy.
     */
    private val customLibraryLoader = CustomLibraryLoader(this)

    /**
     * False unless the launch intent carries SHOW_HUD_KEY as true; startFocusMode returns early
     * while it is false, so automatic focus mode depends on how the activity was opened.
     */
    private var allowedToOpenHud = false

    // region Private delegates

    internal val viewModel: MainDrawerViewModel by viewModels()
    /**
     * Route suggestion model; onCreate starts getRouteSuggestions in its scope and
     * setupMelsaVikEventObserver renders its actions.
     */
    private val melsaVikViewModel: MelsaVikViewModel by viewModels()

    // endregion

    private var popup: TestManagerPopup? = null

    // endregion

    // region Fragments helpers

    private val alternativeRouteBottomSheet = AlternativeRouteBottomSheet()
    /**
     * Cleared while the reports tab is selected, so a faster-route event there only logs and shows
     * no sheet.
     */
    private var alternativeRouteBottomSheetAllowed = true
    /**
     * A single sheet instance built on first use and reused across every show and hide.
     */
    private val wrongWayDriverAlertBottomSheet: WrongWayDriverAlertBottomSheet by lazy {
        WrongWayDriverAlertBottomSheet(this)
    }

    /**
     * Position in this list is the ViewPager page index: reports 0, dashboard 1, map 2.
     * setCurrentTab, getCurrentTab and the stored tab settings all depend on this order.
     */
    private val tabsOrder: List<MainTab> = listOf(
        reportsOverviewFragment,
        dashboardFragment,
        mapFragment,
    )

    // endregion

    private var parkingTransactionSummaryDialog: ParkingTransactionSummaryDialog? = null

    /**
     * Keeps the bottom bar, signal view, map lifecycle and stored tab in step with the visible
     * page. setUpMainTabs registers it and also calls it directly for the first page.
     */
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Runs for every page change, from the tab bar or from setCurrentTab, since user swiping
        // is turned off in setUpMainTabs.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            // getCurrentTab reads viewPager.currentItem, which already equals position when this
            // callback runs.
            highlightCurrentTab()

            val selectedTab = tabsOrder[position]

            // Only the dashboard shows the favorites bar, the dashboard signal view and the
            // parking dashboard view.
            val showFavorites = selectedTab == dashboardFragment

            val favoritesItem = binding.content.bottomNav.dashboardTab
            // forcedHidden is stored on the view first and isGone copies it, so code reading
            // forcedHidden later sees the same choice.
            binding.content.dashboardSignalView.forcedHidden = !showFavorites
            binding.content.dashboardSignalView.isGone = binding.content.dashboardSignalView.forcedHidden
            // postValue hands the value to the main thread asynchronously, so observers see it
            // after this callback has returned.
            viewModel.showParkingDashboardView.postValue(showFavorites)
            favoritesItem.isSelected = showFavorites

            val map = selectedTab == mapFragment
            val mapTab = binding.content.bottomNav.mapTab
            // All three pages stay alive (offscreenPageLimit 3), so the map is resumed and paused
            // here by hand to run only while its tab is shown.
            if (map) {
                mapFragment.onResume()
            } else {
                mapFragment.onPause()
            }
            mapFragment.setUserVisibleHint(map)
            // Map alerts are suppressed off the map tab, and refreshAlert applies the new flag at
            // once.
            binding.content.mapAlertView.hideAlerts = !map
            binding.content.mapAlertView.refreshAlert()

            mapTab.isSelected = map

            // The faster-route sheet is allowed on the dashboard and map tabs only.
            alternativeRouteBottomSheetAllowed = (selectedTab != reportsOverviewFragment)

            // Stores the page index under lastTab for the next launch.
            AppSettings.lastTab.set(position, this@MainDrawerActivity)
            // The popup's entry point and anchor were chosen for the previous tab in
            // onInformationPopupReceived, so it is closed and forgotten on any tab change.
            activeInformationPopupView?.dismiss()
            activeInformationPopupView = null
        }
    }

    /**
     * Asks for a route around a reported incident or jam, from the last known location to the end
     * of the active route, and shows the result full screen. Either location may be null (no fix
     * yet, no active route); that case is passed on to calculateAvoidanceRoute as is.
     */
    private fun calculateNewRoute(
        context: Context,
        reportFromEvent: BaseReport,
        reportAvoidanceInfo: ReportAvoidanceInfo?,
    ) {
        // Called with the computed route; a null route shows nothing, so a failed calculation
        // stays silent.
        val onRouteCalculated: (CalculatedRoute?) -> Unit = { route ->
            route?.let {
                showDialogFragment(
                    RouteDialog().apply {
                        arguments = Bundle().apply {
                            // The full-screen dialog reads the report and the route under these
                            // two argument keys.
                            putParcelable("ARG_AVOIDANCE_FULLSCREEN_REPORT", reportFromEvent)
                            putSerializable("ARG_AVOIDANCE_ROUTE", route)
                        }
                    },
                )
            }
        }
        // The active route, if any, supplies the end point; with no active route endLocation is
        // null.
        val routeCalculator: RouteCalculator = CarSessionStore.getInstance(context)
        val currentLocation: Location? = CurrentLocation.lastLocation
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
        // All three must hold: focus mode turned on by the user, the user is pro, and the feature
        // is available.
        val focusModeEnabled =
            AppSettings.focusModeEnabled.isEnabled(this).let { focusModEnabled ->
                focusModEnabled && viewModel.isUserPro(this)
            } &&
            AppSettings.focusModeAvailable.isEnabled(this)
        if (!focusModeEnabled) return

        val autoStartOnOpening = AppSettings.autostartOnOpening.isEnabled(this)
        // Opening the app wins: the HUD starts right away and none of the event subscriptions
        // below are made.
        if (autoStartOnOpening) {
            startFocusMode(
                this,
                HUDActivity.AutoStartMode.AUTOSTART_WHEN_OPENING,
            )
            return
        }

        // Declared as vars so the shared unsubscribe lambda reads whatever subscriptions are
        // assigned below by the time an event fires. The first trigger that qualifies removes all
        // three, so automatic start is attempted once per check.
        var aaDisposable: Subscription? = null
        var daDisposable: Subscription? = null
        var dsDisposable: Subscription? = null
        val unsubscribeAllTempSubscriptions = {
            aaDisposable?.unsubscribe()
            daDisposable?.unsubscribe()
            dsDisposable?.unsubscribe()
        }

        // Android Auto becoming active starts focus mode only if autostart on Android Auto is on;
        // the subscriptions are removed even when startFocusMode then returns early.
        aaDisposable = addSubscription(
            AndroidAutoEventBus.busAndroidAutoServiceActive.subscribe { aaActive ->
                if (aaActive && AppSettings.autostartOnAndroidAuto.isEnabled(this)) {
                    startFocusMode(
                        this,
                        HUDActivity.AutoStartMode.AUTOSTART_WHEN_ANDROID_AUTO,
                    )
                    unsubscribeAllTempSubscriptions()
                }
            },
        )

        // Reacts to the device motion status only when autostart on the FM device is on, and only
        // for the DRIVING status.
        daDisposable = addSubscription(
            busDeviceMotionStatus.subscribe { checkDevice ->
                if (AppSettings.autostartOnFmDevice.isEnabled(this)) {
                    if (checkDevice == TalririxDeviceMotionStatus.DRIVING) {
                        startFocusMode(
                            this,
                            HUDActivity.AutoStartMode.AUTOSTART_WHEN_FM_DEVICE,
                        )
                        unsubscribeAllTempSubscriptions()
                    }
                }
            },
        )
        // A DRIVING drive state starts focus mode when autostart on driving is on; other states
        // keep the subscription waiting.
        dsDisposable = addSubscription(
            DriveStateBus.busDriveStateChanged.subscribe {
                if (it == DriveState.DRIVING && AppSettings.autostartOnDriving.isEnabled(this)) {
                    startFocusMode(
                        this,
                        HUDActivity.AutoStartMode.AUTOSTART_WHEN_DRIVING,
                    )
                    unsubscribeAllTempSubscriptions()
                }
            },
        )
    }

    /**
     * Fetches update info from Play and hands it to the checker on success; a failed task has no
     * listener here and is ignored.
     */
    private fun checkForUpdate() {
        val appUpdateChecker = AppUpdateChecker.getInstance(this)
        appUpdateChecker.appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            appUpdateChecker.handleAppUpdateInfo(appUpdateInfo, this)
        }
    }

    /**
     * Runs on each onResume. The extra is removed as soon as it is found, so the same intent is
     * not handled again on the next resume.
     */
    private fun checkIfFriendCodeIsRequested() {
        if (intent.extras == null) return

        if (intent.hasExtra("GO_TO_INVITE_SYSTEM")) {
            intent.removeExtra("GO_TO_INVITE_SYSTEM")
            // A signed-in user goes straight to the account screen's invite section; the friend
            // code is copied only when the intent carries one.
            if (UserSession.isLoggedIn()) { //user is logged in
                val accountIntent = Intent(this, AccountActivity::class.java)
                accountIntent.putExtra("GO_TO_INVITE_SYSTEM", true)
                intent.extras?.getString("actionFriendCode")?.let { friendCode ->
                    accountIntent.putExtra("actionFriendCode", friendCode)
                }
                startActivity(accountIntent)
            } else { // user is not logged in, navigate to login or register page

                // Opens registration aimed at the invite system, passing the friend code when
                // present.
                fun goToRegister() {
                    val registerIntent = Intent(this, RegisterActivity::class.java)
                    registerIntent.putExtra("goToInviteSystem", true)
                    registerIntent.putExtra("inviteSource", "GO_TO_INVITE_SYSTEM")
                    intent.extras?.getString("actionFriendCode")?.let { friendCode ->
                        registerIntent.putExtra("actionFriendCode", friendCode)
                    }
                    startActivity(registerIntent)
                }

                // Opens login with rewards redeemed afterwards. goToInviteSystem is only set when
                // a friend code was passed, so a login without a code does not go on to the invite
                // screen.
                fun goToLogin() {
                    val loginIntent = Intent(this, LoginActivity::class.java)
                    loginIntent.putExtra("redeemRewardsAfterLogin", true)
                    intent.extras?.getString("actionFriendCode")?.let { friendCode ->
                        loginIntent.putExtra("actionFriendCode", friendCode)
                        loginIntent.putExtra("goToInviteSystem", true)
                    }
                    startActivity(loginIntent)
                }

                // Lets a signed-out user choose between registering and logging in; the last
                // callback is empty, so closing the dialog just does nothing.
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


       /**
        * Runs on every onResume. It starts the update flow directly when the availability code is
        * 3, the priority is at least 5 and update type 1 is allowed; any other info is ignored.
        */
       private fun checkIfThereAreUpdatesDownloaded() {
              val appUpdateInfoTask = AppUpdates.getInstance(this).manager.appUpdateInfo
              appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                     if (appUpdateInfo.updateAvailability() == 3 && appUpdateInfo.updatePriority() >= 5 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))) {
                            // Logged before startUpdateFlow so the attempt is recorded even if the
                            // flow itself fails.
                            LoggerHolder.logger.info("Immediate update received and started")
                            AppUpdates.getInstance(this).manager.startUpdateFlow(appUpdateInfo, this, AppUpdateOptions.defaultOptions(1))
                     }
              }
       }

       /**
        * Maps the pager position back to a tab; it relies on the pager holding exactly the three
        * tabsOrder pages.
        */
       private fun getCurrentTab(): MainTab = tabsOrder[binding.content.viewPager.currentItem]

       /**
        * Check if the tutorial is needed and starting the correct activity
        */
       private fun checkIfTutorialIsNeededAndStartCorrectActivity() {
              // Until the first tutorial is finished, each call resets the first-run flags and
              // category filters and launches onboarding again; it is called from onCreate and
              // from checkIntent.
              if (AppPrefs.finishedTutorial1.get(this).not()) {
                     AppSettings.firstRunFlag.set(this, false)

                     // Every excluded report category is reset to its default, so onboarding
                     // starts from the stock filter set.
                     for (preference in CategoryPreferences.reportCategoryExcludedPrefs) {
                            preference.reset(this)
                     }

                     AppSettings.firstRunFilterFlag.set(this, false)

                     // Requires onboardingActivityResult to be assigned, which onCreate does
                     // before its first call.
                     onboardingActivityResult.launch(Intent(this, OnboardingActivity::class.java))
              }
       }

       /**
        * Handles a new intent: tutorial check first, then the overlay and device extras. A null
        * intent does nothing.
        */
       private fun checkIntent(intent: Intent?) {
              intent?.let { safeIntent ->


                     checkIfTutorialIsNeededAndStartCorrectActivity()

                     val extras       = safeIntent.extras
                     // With no extras, or the key absent, this is false and the overlay screen is
                     // not opened.
                     val fromMessage  = extras?.getBoolean("OVERLAY_KEY", false) ?: false
                     if (fromMessage) {
                            goToSettingsOverlay()
                     }

                     // Only the presence of the key counts; its value is not read.
                     if (safeIntent.hasExtra("fmDevice")) {
                            startFMDeviceActivity()
                     }
              }
       }

       /**
        * Opens settings with the overlay flag set, so the settings screen can go to its overlay
        * part.
        */
       private fun goToSettingsOverlay() {
              val intent   = Intent(this, SettingsActivity::class.java)
              intent.putExtra("OVERLAY_KEY", true)
              this.startActivity(intent)
       }

       private fun handleNewActiveAlertNotificationEvent(event: NotificationEvent) {
              // Only a wrong-way driver report that is still active opens the alert sheet; other
              // reports and inactive ones do nothing here.
              if (ReportTextHelper.isActive(event.report) && event.report.isWrongWayDriver()) {
                     showWrongWayDriverAlertBottomsheet()
              }
       }

       /**
        * Sets active or inactive icons for all three tabs and swaps the label colors between the
        * night and day color resources. The labels are nullable in the binding, so ?. skips any
        * label the layout lacks.
        */
       private fun highlightCurrentTab() {
              binding.mainDrawer.tabBar.run {
                     ivRoad.setImageResource(if (getCurrentTab() == reportsOverviewFragment) R.drawable.road_tabbar_icon_active else R.drawable.road_tabbar_icon_inactive)

                     tvRoad?.setTextColor(if (getCurrentTab() == reportsOverviewFragment) androidx.core.content.ContextCompat.getColor(applicationContext, R.color.tab_textcolor_nighttime) else androidx.core.content.ContextCompat.getColor(applicationContext, R.color.tab_textcolor_daytime))

                     ivCar.setImageResource(if (getCurrentTab() == dashboardFragment) R.drawable.car_tabbar_icon_active else R.drawable.car_tabbar_icon_inactive)

                     tvCar?.setTextColor(if (getCurrentTab() == dashboardFragment) androidx.core.content.ContextCompat.getColor(applicationContext, R.color.tab_textcolor_nighttime) else androidx.core.content.ContextCompat.getColor(applicationContext, R.color.tab_textcolor_daytime))

                     ivMap.setImageResource(if (getCurrentTab() == mapFragment) R.drawable.map_tabbar_icon_active else R.drawable.map_tabbar_icon_inactive)

                     tvMap?.setTextColor(if (getCurrentTab() == mapFragment) androidx.core.content.ContextCompat.getColor(applicationContext, R.color.tab_textcolor_nighttime) else androidx.core.content.ContextCompat.getColor(applicationContext, R.color.tab_textcolor_daytime))
              }
       }

       /**
        * The granted flag is not used: whatever the answer, the shared permission dialog's
        * progress is stopped, the dialog dismissed and the holder cleared.
        */
       private fun notificationsPermissionResult(status: Boolean) {
              PermissionDialogHolder.dialog?.let {

                     it.content.progress.stop()
                     it.dismiss()

              }

              PermissionDialogHolder.dialog = null
       }

       /**
        * The route provider is stored as a JSON string of the enum, with the serialized default
        * used when it is unset. The debug icon shows only when that provider is HYPERVISOR and
        * debugging is enabled.
        */
       private fun enableHypervisorDebugging() {
              binding.mainDrawer.toolbarInclude.hypervisorIcon.run {
                     val routeProviderPreference = AppPrefs.selectedRouteProvider
                     visibility = if (Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(this@MainDrawerActivity)
                                          .getString(routeProviderPreference.key, Gson().toJson(routeProviderPreference.defaultValue)), RouteProvider::class.java) == RouteProvider.HYPERVISOR) {
                            if (SubscriptionUtils.isDebugEnabled(context)) View.VISIBLE else View.GONE
                     } else {
                            //If the route provider is not hypervisor, not shown at all.
                            View.GONE
                     }

                     // The click handler is attached whether or not the icon is visible; a hidden
                     // icon simply cannot be tapped.
                     setOnClickListener {
                            onHypervisorDebugClicked(this@MainDrawerActivity, this)
                     }
              }
       }

       /**
        * Shows the toolbar test-manager icon only when both the test manager setting and debugging
        * are on.
        */
       private fun enableTestManager() {
              binding.mainDrawer.toolbarInclude.testManagerIcon.run {
                     isVisible(AppSettings.testManagerEnabled.get(this@MainDrawerActivity) && SubscriptionUtils.isDebugEnabled(this@MainDrawerActivity), false)
              }
       }

       private fun checkRegisterFriendCode(context: Context) {
              // Reads a pending invite code; a null or empty value starts no work.
              val friendCode = NightModePrefs.InviteInput.getString(context)
              if (friendCode?.isNotEmpty() == true) {
                     // The scope is created here and not tied to the activity lifecycle, so the
                     // registration keeps running on the IO dispatcher after the activity is gone.
                     CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch(block = RegisterFriendCode(context, friendCode, this@MainDrawerActivity))
              }
       }

       private fun hideRateWrongWayDriverBottomsheet() {
              // Skipped once the activity is destroyed, so onDestroy and late events do not touch
              // the sheet's window.
              if (isDestroyed.not()) {
                     wrongWayDriverBottomSheet?.hide()
              }
       }

       private fun hideWrongWayDriverAlertBottomsheet() {
              if (isDestroyed.not()) {
                     wrongWayDriverAlertBottomSheet.hide()
              }
       }

       /**
        * Called from outside this class with the login outcome; the second argument is not read.
        * Success closes the logged-out popup, failure shows an error dialog.
        */
       internal fun onLoginResult(result: Boolean, actionSignIn: Int) {
              if (result) {
                     loggedOutPopupView?.dismiss()
              } else {
                     val imageView = ImageView(this).apply {
                            // The error icon is 60 dp square, converted to pixels for the layout
                            // params.
                            val sizeInDp = 60
                            setImageResource(R.drawable.icon_request_failed_error)
                            val layoutParams = LinearLayout.LayoutParams(DimensionUtils.dpToPx(sizeInDp), DimensionUtils.dpToPx(sizeInDp))
                            this.layoutParams = layoutParams
                     }

                     DialogBuilder.Builder(this).apply {
                            setTitle(R.string.login_failed)
                            setCustomView(imageView = imageView, heightInPercentage = 30, wrapContent = true)
                            setText(R.string.error_google_login)
                            setPositiveButton(R.string.action_close)
                     }.show()
              }
       }

       /**
        * Handles an alternative route event and shows the bottom sheet when a faster route is found.
        *
        *@param alternativeRouteEvent the received alternative route event
        */
       private fun onAlternativeRouteFound(alternativeRouteEvent: AlternativeRouteEvent) {
              // Only the three faster-route states are handled; any other state is ignored. Each
              // handled state is logged locally and to Crashlytics first.
              when (alternativeRouteEvent.alternativeRouteState) {
                     AlternativeRouteState.FASTER_ROUTE_FOUND    -> {
                            DimensionUtils.logger()?.info(TAG_ALTERNATIVE_ROUTE_EVENT + "Faster route was found")
                            try {
                                   // FirebaseCrashlytics.getInstance can throw
                                   // IllegalStateException, for example before Firebase is
                                   // initialized; it is caught so the route handling below still
                                   // runs.
                                   com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(TAG_ALTERNATIVE_ROUTE_EVENT + "Faster route was found")
                            } catch (ise: IllegalStateException) {
                                   DimensionUtils.logError("Exception logging to firebase crashlytics")
                            }
                            //Show the bottomsheet if allowed
                            if (alternativeRouteBottomSheetAllowed) {
                                   // Feedback is played only when the sheet will actually be
                                   // shown, that is outside the reports tab.
                                   FeedbackHelper.getInstance(this).play()
                                   //Add the event to the bottom sheet
                                   alternativeRouteBottomSheet.event = alternativeRouteEvent
                                   //Show the bottomsheet
                                   alternativeRouteBottomSheet.showSafely(this)
                            }
                     }
                     AlternativeRouteState.FASTER_ROUTE_ACCEPTED -> {
                            DimensionUtils.logger()?.info(TAG_ALTERNATIVE_ROUTE_EVENT + "Faster route was accepted")
                            try {
                                   com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(TAG_ALTERNATIVE_ROUTE_EVENT + "Faster route was accepted")
                            } catch (ise: IllegalStateException) {
                                   DimensionUtils.logError("Exception logging to firebase crashlytics")
                            }
                            alternativeRouteEvent.talririxRoute?.let {
                                   // An accepted route replaces the current one through the route
                                   // manager; with no route in the event nothing starts.
                                   RouteModule.routeManager.getInstance(this).startRoute(it, false)
                            }
                     }
                     AlternativeRouteState.FASTER_ROUTE_DECLINED -> {
                            // A declined route is only logged; the current route continues
                            // unchanged.
                            DimensionUtils.logger()?.info(TAG_ALTERNATIVE_ROUTE_EVENT + "Faster route was declined")
                            try {
                                   com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(TAG_ALTERNATIVE_ROUTE_EVENT + "Faster route was declined")
                            } catch (ise: IllegalStateException) {
                                   DimensionUtils.logError("Exception logging to firebase crashlytics")
                            }
                     }
                     else -> {}
              }
       }

       /**
        * Only Incident and TrafficJam reports lead to a new route. Each gets its own branch
        * because the smart cast is what exposes reportAvoidanceInfo; every other report type is
        * ignored.
        */
       private fun onAvoidanceInfoRecieved(event: ReportAvoidanceBus) {
              when (val report = event.report) {
                     is Incident -> {
                            calculateNewRoute(this, report, report.reportAvoidanceInfo)
                     }
                     is TrafficJam -> {
                            calculateNewRoute(this, report, report.reportAvoidanceInfo)
                     }
              }
       }

       /**
        * The event is true while the app is in the background. On a return to the foreground while
        * not driving, the subscription is dropped and the follow-up task is posted after 500 ms.
        * Because the subscription is already gone, a pause within those 500 ms cancels the task
        * with no later retry.
        */
       private fun onBackgroundChanged(event: Boolean) {
              // Only when the app went to the foreground and the user is not driving
              if (event.not() && DriveStateChanger.currentDriveState != DriveState.DRIVING) {
                     backgroundStatusChangedSubscription?.let { removeSubscription(it) }
                     delayHandler.postDelayed(MainDrawerTasks(this, 8), 500L)
              }
       }

    // Runs from onBackgroundChanged: shows the first matching what's-new item that was not shown yet.
    internal fun showWhatsNewDialog() {
        // Every item the manager holds is checked by four tests (date window, targeting, delay
        // timeout, period counts); all must pass for the item to stay.
        val whatsNewManager = WhatsNewManager(this)
        val items = whatsNewManager.whatsNewItems.filter { item ->
            // isBetweenThreshold? (start and end dates)
            val isBetweenThreshold = item?.let { item ->
                val configuration = whatsNewManager.userWhatsNewConfiguration as UserConfiguration
                // Today must lie strictly between the start and end dates. An install after the
                // start date hides the item unless showAtFreshInstall is set, and a commercial
                // item needs ads to be enabled. A null item fails this test.
                return@let Calendar.getInstance().time.after(item.startDate) && Calendar.getInstance().time.before(item.endDate) && (!configuration.appInstallDate.after(item.startDate) || item.showAtFreshInstall) && (item.commercial?.let { commercial ->
                    val isPremium = AdSettings.areAdsEnabled(configuration.context)
                    // This equals isPremium || !commercial, so commercial items reach users
                    // with ads enabled only.
                    !(!isPremium and commercial)
                } ?: true)
            } ?: false

            // isTargetingMatch?
            val isTargetingMatch = item.targeting?.let { targeting ->
                val configuration = whatsNewManager.userWhatsNewConfiguration as UserConfiguration

                // Available version (min)
                var availableVersion = targeting.minAppVersion?.let { minAppVersion ->
                    val minVersionParts = TargetingUtils.toStringArray(minAppVersion.split("."))
                    // Min version check: numeric parts are compared left to right and the first
                    // difference decides. Example: min "2.10" against app "2.9.1" compares 2=2,
                    // then 10>9, so the app is too old and the result is false.
                    val appVersionParts = TargetingUtils.toStringArray(configuration.userData.appVersion.split("."))
                    // Stays null while all common parts are equal; the fallback below then
                    // compares part counts. Example: min "2.1" against app "2.1.3" gives 2 <= 3,
                    // so true.
                    var isHigherOrEqual: Boolean? = null
                    for (i in 0 until min(minVersionParts.size, appVersionParts.size)) {
                        // Integer.valueOf throws NumberFormatException on a non-numeric part such
                        // as "1-beta", and that exception leaves the whole filter.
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
                    // Max version check, the mirror of the min check: the first differing part
                    // decides, and with equal common parts the max must have at least as many
                    // parts. Example: max "3.0" against app "3.0.1" gives 2 >= 3, false, so the
                    // item is dropped.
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
                    return@let isLowerOrEqual ?: (maxVersionParts.size >= appVersionParts.size)
                } ?: true
                // Each targeting field left null imposes no condition (?: true); the elvis binds
                // tighter than &&, so every clause is checked on its own. Payment method, never
                // parked, parking enabled and logged in must equal the user's values.
                availableVersion && targeting.hasPaymentMethod?.let { hasPaymentMethod -> hasPaymentMethod == configuration.userData.hasPaymentMethode } ?: true && targeting.neverParked?.let { neverParked -> neverParked == configuration.userData.neverParked } ?: true && targeting.parkingEnabled?.let { parkingEnabled -> parkingEnabled == configuration.userData.parkingEnabled } ?: true && targeting.loggedIn?.let { loggedIn -> loggedIn == configuration.userData.loggedIn } ?: true && targeting.device?.let { targetingDevice ->
                    val userDeviceList = configuration.userData.device
                    // Device map: each key names a device and its value says whether the user must
                    // have it (true) or must not have it (false). The item stays only if no entry
                    // is broken.
                    return@let targetingDevice.entries.none { entry ->
                        val contains = userDeviceList.contains(entry.key)
                        // && binds before ||, so an entry is broken exactly when having the device
                        // differs from the required value.
                        return@none contains && !entry.value || !contains && entry.value}
                } ?: true
                    && targeting.subscription?.let { targetingSubscriptionMap ->
                        val userSubscriptionList = configuration.userData.subscription
                        // Same rule as devices, keyed by subscription sku: a true entry requires
                        // the user to own that sku, a false entry requires the user not to own it.
                        return@let targetingSubscriptionMap.entries.none { entry ->
                            val contains = userSubscriptionList.any { it.sku == entry.key }
                            return@none contains && !entry.value || !contains && entry.value
                        }
                    } ?: true
                    && targeting.language?.contains(configuration.userData.language.code) ?: true
                    && targeting.country?.contains(UserCountries.getCountryCode(configuration.userData.country)) ?: true
                    && targeting.subscriptionExpires?.let { targetingSubscriptionExpireMap ->
                        val userSubscriptionList = configuration.userData.subscription
                        // Expiry map of sku to an ISO duration. Any entry that returns true
                        // removes the item, so each return true below is a reason to exclude it.
                        return@let targetingSubscriptionExpireMap.entries.none { entry ->
                            val value = entry.value
                            val duration = try {
                                Duration.parse(value)
                            } catch (e: IllegalArgumentException) {
                                // A malformed duration is rethrown with the bad string in the
                                // message, and the exception leaves showWhatsNewDialog itself.
                                throw IllegalArgumentException("Invalid ISO duration string format: '$value'.", e)
                            }
                            // Whole days, truncated: "P14D" gives 14, while "PT5H" gives 0 and
                            // turns off the two days-left checks below.
                            val daysLeftExpiration = duration.toLong(DurationUnit.DAYS).toInt()
                            val userSubscription = userSubscriptionList.firstOrNull { it.sku == entry.key }
                            // if active and autoRenew then false
                            if (userSubscription?.autoRenew == true) {
                                // An auto-renewing subscription excludes the item, whatever its
                                // days left.
                                return@none true
                            }
                            // no automatic renew:
                            // if an active: check max days left
                            if (userSubscription?.daysLeft != null && daysLeftExpiration > 0 && userSubscription.daysLeft!! > daysLeftExpiration) {
                                // Example with a threshold of 14: a user with 20 days left is
                                // excluded, while one with 10 days left passes this check.
                                return@none true
                            }
                            // if not active check for any expiration (no daysLeft)
                            if (userSubscription?.daysLeft == null && daysLeftExpiration > 0) {
                                // A sku the user lacks, or one with no days left, is excluded
                                // whenever the threshold is above 0.
                                return@none true
                            }
                            return@none false
                        }
                    } ?: true

            } ?: true

            // periodTargeting
            val isPeriodTargetingMatch = item.periodTargeting?.let { periodTargeting ->
                val configuration = whatsNewManager.userWhatsNewConfiguration as UserConfiguration
                // Each of the five counters (ads, driven too hard, ratings, trips, navigation
                // trips) must be within its allowed count for its period. An item with no
                // periodTargeting fails this test, so only items that carry one can pass.
                return@let TargetingUtils.isWithinCount(TargetingUtils.countInPeriod(periodTargeting.ads?.period, configuration.periodData.ads), periodTargeting.ads?.count) && TargetingUtils.isWithinCount(TargetingUtils.countInPeriod(periodTargeting.drivenTooHard?.period, configuration.periodData.drivenTooHard), periodTargeting.drivenTooHard?.count) && TargetingUtils.isWithinCount(TargetingUtils.countInPeriod(periodTargeting.ratings?.period, configuration.periodData.ratings), periodTargeting.ratings?.count) && TargetingUtils.isWithinCount(TargetingUtils.countInPeriod(periodTargeting.trips?.period, configuration.periodData.trips), periodTargeting.trips?.count) && TargetingUtils.isWithinCount(TargetingUtils.countInPeriod(periodTargeting.navigationTrips?.period, configuration.periodData.navigationTrips), periodTargeting.navigationTrips?.count)
            } ?: false

            // check for targetingDelay init, set value if not there yet for this item
            if (item.targetingDelay != null && whatsNewManager.firstMetTimestamps[item.id] == null) {
                // The first time an item with a delay is evaluated, the current time is stored.
                // This happens before the other tests are combined, so the delay clock starts even
                // while the item's targeting still fails.
                whatsNewManager.firstMetTimestamps[item.id] = System.currentTimeMillis()
            }

            // save the targeting delays to preferences when they differ from the stored ones
            val targetingDelayKey = WhatsNewPreferenceKeys.targetingDelayMap
            val managerContext = whatsNewManager.context
            val targetingDelays = whatsNewManager.firstMetTimestamps
            // The timestamp map is written back only when its JSON differs from the stored string,
            // which avoids a write for every item on every run.
            if (PreferenceManager.getDefaultSharedPreferences(managerContext).getString(targetingDelayKey.key, Gson().toJson(targetingDelayKey.defaultValue)) != Gson().toJson(targetingDelays)) {
                targetingDelayKey.set(managerContext, Gson().toJson(targetingDelays))
            }

            // check for targetingDelay timeout
            val isTimeoutOver = item.targetingDelay == null || whatsNewManager.firstMetTimestamps?.let { targetingDelayMap ->
                targetingDelayMap[item.id]?.let {
                    // The delay is a date-based ISO period. Example: first met at time T with
                    // "P2D" means the item passes once the current instant is later than T plus
                    // two days in the system zone.
                    val period = Period.parse(item.targetingDelay)
                    val targetingDelayDate = Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).plus(period).toInstant()
                    Instant.now().isAfter(targetingDelayDate)
                } ?: false
            } ?: false

            isBetweenThreshold && isTargetingMatch && isTimeoutOver && isPeriodTargetingMatch
        }

        // Picks the first passing item not yet in the shown map, so each item is shown at most
        // once and list order sets priority.
        val itemToShow = items.firstOrNull {
            !whatsNewManager.whatsNewsShownTimestamps.contains(it.id)
        }

        itemToShow?.let {
            WhatsNewDialog().apply {
                whatsNewItem = itemToShow
                // The item id is the fragment tag; the shown timestamp is then stored and the map
                // persisted only when its JSON changed.
                show(this@MainDrawerActivity.supportFragmentManager, itemToShow.id)
                // and save shownId
                whatsNewManager.whatsNewsShownTimestamps[itemToShow.id] = System.currentTimeMillis()
                val shownIdsKey = WhatsNewPreferenceKeys.shownIds
                val shownIds = whatsNewManager.whatsNewsShownTimestamps
                if (!(Gson().toJson(shownIds) == PreferenceManager.getDefaultSharedPreferences(this@MainDrawerActivity).getString(shownIdsKey.key, Gson().toJson(shownIdsKey.defaultValue)))) {
                    shownIdsKey.set(this@MainDrawerActivity, Gson().toJson(shownIds))
                }
            }
        }
    }

    /**
     * Only LOW and EMPTY statuses are acted on; every other battery status is ignored.
     */
    private fun onBatteryStatusEvent(status: DeviceBatteryStatus) {
        if ((status == DeviceBatteryStatus.LOW || status == DeviceBatteryStatus.EMPTY) && batteryLowDialog?.isShowing != true) {
            // A dialog still open is kept; otherwise a LOW or EMPTY event shows a new one.
            batteryLowDialog = BatteryLowDialog(this)
            batteryLowDialog?.show()
        }
    }

    // Runs from onCreate: asks for the notification permission when the result was OK and it is not granted yet.
    internal fun onNotificationSettingsResult(view: DrawerLayout, result: ActivityResult) {
        // The launcher property is read into a local and handed to the prompt, which uses it to
        // ask for POST_NOTIFICATIONS.
        val notificationsPermissionResult = notificationsPermissionResult
        // The prompt appears only when the settings screen returned OK and the permission is still
        // missing.
        if (result.resultCode == Activity.RESULT_OK && ContextCompat.checkSelfPermission(view.context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            AlertUtils.launch(NotificationPermissionPrompt(this, notificationsPermissionResult, view, null))
        }
    }

  /**
   * Opened from the drawer reward item. With no aMEHandler it asks to activate an account, for a
   * non-pro user it shows the activated screen, otherwise the award screen with the number of
   * avoided reports.
   */
  private fun onSocratesRewardMenuItemClicked() {
    val appComponent = AppComponent.getInstance(this)
    if (appComponent.aMEHandler == null) {
      val intent = Intent(this, SocratesProActivateAccountFullscreenActivity::class.java)
      startActivity(intent)
    } else {
      if (!viewModel.isUserPro(this)) {
        val intent = Intent(this, SocratesProActivatedFullscreenActivity::class.java)
        startActivity(intent)
      } else {
        // count the avoided reports stored in the settings
        val avoidedReportsListJson = (AppSettings.avoidedReports.getString(this) ?: "").trim()
        var avoidedReportListToCalculate: AvoidedReportsList
        // A blank stored list counts as an empty list, so the award screen then gets 0.
        if (app.util.StringUtils.isNotEmpty(avoidedReportsListJson)) {
          val gson = Gson()
          avoidedReportListToCalculate = gson.fromJson(avoidedReportsListJson, AvoidedReportsList::class.java)
        } else {
          avoidedReportListToCalculate = AvoidedReportsList()
        }
        val size = avoidedReportListToCalculate.size
        val intent = Intent(this, SocratesProAwardFullscreenActivity::class.java)
        intent.putExtra("rewardsEarned", size)
        startActivity(intent)
      }
    }

    // close the drawer
    binding.drawerLayout.closeDrawers()
  }

  private fun onSocratesAvoidanceNotificationClicked() {
    // Defaults to 1 when the notification carried no count.
    val rewardCount = intent.getIntExtra("socratesRewardCount", 1)
    // The thanks screen is shown only when the token is empty and pro is disabled.
    // Otherwise the award screen shows rewardCount.
    if (!app.util.StringUtils.isNotEmpty(AppSettings.socratesProToken.getString(this)) && !AppSettings.socratesProEnabled.getBoolean(this)) {
      val description = getString(R.string.socrates_fullscreen_description)
      val intent = Intent(this, SocratesThanksFullscreenActivity::class.java)
      val bundle = Bundle()
      bundle.putString("description_key", description)
      bundle.putBoolean("confetti_key", true)
      intent.putExtras(bundle)
      startActivity(intent)
    } else {
      val intent = Intent(this, SocratesProAwardFullscreenActivity::class.java)
      intent.putExtra("rewardsEarned", rewardCount)
      startActivity(intent)
    }
  }

  /**
   * Logs the type, then chooses the popup position from the tab: entry point 1 anchored to the
   * toolbar on the map, entry point 2 anchored to the tab layout elsewhere.
   */
  private fun onInformationPopupReceived (informationType: InformationType) {
    val message = "onInformationPopupReceived with informationType: ${informationType.name}"
    DimensionUtils.getLogger()?.info(message)
    try {
      CrashReporter.getInstance().log(message)
    } catch (e: IllegalStateException) {
      DimensionUtils.logError("Exception logging to firebase crashlytics")
    }
    val entryPoint =
      if (getCurrentTab() == mapFragment) 1 else 2
    val anchorId =
      if (getCurrentTab() == mapFragment) R.id.toolbarInclude else R.id.tabLayout
    when (informationType) {
      // NONE clears every information popup: timers stopped, both views hidden and nothing marked
      // active.
      InformationType.NONE -> {
        val contentLayout = binding.contentLayout
        contentLayout.melsaVikView.cancelTimers()
        contentLayout.weatherWarningView.cancelTimers()

        contentLayout.weatherWarningView.setVisibility(View.GONE)
        contentLayout.melsaVikView.setVisibility(View.GONE)
        activeInformationPopupView = null
      }
      InformationType.COLD_WEATHER -> {
        val contentLayout = binding.contentLayout
        val weatherWarningView = contentLayout.weatherWarningView
        val warningType = InformationType.COLD_WEATHER
        // The warning type is fixed to COLD_WEATHER just above, so the icon choice below picks the
        // snow icon.
        val warningText = weatherWarningView.context.getString(R.string.weather_slipperiness_warning)
        (weatherWarningView.binding.titleText as TextView).setText(warningText)
        (weatherWarningView.binding.subtitleText as TextView).setText("")
        (weatherWarningView.binding.iconImage as ImageView).setImageResource(
          if (warningType == InformationType.COLD_WEATHER) R.drawable.ic_snow_warning else R.drawable.ic_default_alert
        )
        (weatherWarningView.binding.closeButton as ImageView).setOnClickListener(PopupClickListener(weatherWarningView, 12))
        // Places the warning for the current tab with the entry point and anchor chosen above.
        contentLayout.weatherWarningView.setEntryPoint(entryPoint, anchorId)
        val location = CurrentLocation.lastLocation
        // A monitoring event is sent only when a last location exists; without one the warning
        // still shows.
        if (location != null) {
          val monitoringUseCase = UseCase.WEATHER_SITUATION_LOW_TEMPERATURE
          val monitoringEvent = MonitoringEvent(
            UUID.randomUUID().toString(),
            location,
            System.currentTimeMillis()
          )
          val monitoringAlert = MonitoringAlert(
            userLocation = location,
            timestamp = System.currentTimeMillis(),
            description = "low temperature"
          )
          Analytics.logEvent("gmp - ttme - status", StringParam("status", "function called"))
          // runBlocking waits on the calling thread, here the main thread, until the send action's
          // suspend work has returned.
          kotlinx.coroutines.runBlocking {
            SendMonitoringEventAction(this@MainDrawerActivity, monitoringUseCase, monitoringEvent, monitoringAlert, null).invokeSuspend(Unit)
          }
        }
        // Marked active so a tab change or a later NONE can dismiss it.
        activeInformationPopupView = contentLayout.weatherWarningView
      }

      InformationType.ROUTE_SUGGESTION -> {
        // Only positions the route suggestion view; its content comes from the actions handled in
        // setupMelsaVikEventObserver.
        val melsaVikView = binding.mainDrawer.melsaVikView
        melsaVikView.setEntryPoint(entryPoint, anchorId)
      }

      else -> {}
    }
  }

  /**
   * NONE is ignored. Any other logout event is handled and the bus is then set back to NONE, so
   * the same logout is not handled again.
   */
  private fun onLogOutEvent (logOutEvent: AccountBus.LogOutEvent) {
    if (logOutEvent !== AccountBus.LogOutEvent.NONE) {
      // A user with a paired or connected device, or a paired FM TWO, gets a blocking popup; other
      // users get a snackbar, and only for a forced logout.
      if (AppSettings.isDevicePaired.getBoolean(this) || AppSettings.isDeviceConnected.getBoolean(this) || BleDeviceManager.getInstance(this)
          .pairedTypes.contains(FMDeviceVersion.TWO)
      ) {
        val logoutPopup = BindingPopupDialog<LoggedOutPopupBinding>(this, LoggedOutPopupContent(this), 3)
        logoutPopup.setOnDismissListener {
          loggedOutPopupView = null
        }
        logoutPopup.show()
        loggedOutPopupView = logoutPopup
      } else {
        if (logOutEvent == AccountBus.LogOutEvent.FORCED) {
          val actionSnackBar = binding.contentLayout.actionSnackBar
          actionSnackBar.setOnClickListener { }
          if (isPortrait(this)) {
            // In portrait the snackbar sits 80 above the bottom on the reports tab and 140 on the
            // other tabs.
            val historyViewBottomMargin = if (getCurrentTab() == reportsOverviewFragment) 80.0f else 140.0f
            actionSnackBar.setMargins(null, null, null, historyViewBottomMargin)
          }
          actionSnackBar.onActionClickListener = {
            startActivity(Intent(this@MainDrawerActivity, LoginActivity::class.java))
          }
          // Starts transparent and fades in over 100 ms to full opacity and zero offset, with a
          // task run at the end.
          actionSnackBar.alpha = 0f
          actionSnackBar.setVisibility(View.VISIBLE)
          actionSnackBar.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(100)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction(nl.talririx.controllers.activities.socrates.SocratesScreenTask(actionSnackBar, 26))
            .start()
        }
      }
      AccountBus.busUserLoggedOut.post(AccountBus.LogOutEvent.NONE)
    }
  }

  /**
   * State 7: voice prompts are turned off if on, a reward sound plays, and then a parking or
   * arrival dialog follows. State 3 allows a new parking guidance dialog.
   */
  private fun onRouteEvent (routeEvent: RouteEvent) {
    if (routeEvent.routeState == 7) {
      val vpeWrapper = VpeWrapper.getInstance(this)
      if (vpeWrapper.isEnabled()) {
        vpeWrapper.enableOrDisable()
      }

      SoundPlayer.playSound(vpeWrapper.engine, SoundFiles.REWARD.fileName, null)

      // With the trip's origin or destination unknown, the destination is looked up by the route's
      // destination id, or by -1 when the event has no route.
      if (TripState.origin == null || TripState.destination == null) {
        var routeId = -1
        val calculatedRoute : CalculatedRoute? = routeEvent.talririxRoute
        if (calculatedRoute != null) {
          routeId = calculatedRoute.destinationId
        }

        // The lookup result is moved to the UI thread with runOnUiThread before any dialog is
        // built.
        DatabaseFactory(this).getDestination(routeId) { destination ->

          runOnUiThread(Runnable {

            // The parking session dialog is offered only inside a parking zone, with the reminder
            // on, no active session and a destination that is not in the home group; otherwise the
            // arrival dialog shows.
            if (Parking4411Service.getInstance(this).isUserInParkingZone()) {
              if (AppSettings.parkingReminderEnabled.getBoolean(this)
                && Parking4411Service.getInstance(this).getActiveParkingSession() == null
                && (destination == null || destination.destinationGroupEnum != DestinationGroup.HOME.databaseEnum)
              ) {
                ParkingSessionDialog(this).show()
                return@Runnable
              }
            }

            ArrivalDialog(this).show()
          })
        }

      } else {
        // When origin and destination are both known, the parking session dialog shows without a
        // zone check.
        runOnUiThread(Runnable {
          ParkingSessionDialog(this).show()
        })
      }
    }

    if (routeEvent.routeState == 3) {
      parkingGuidanceDialogShown = false
    }
  }

  private fun onParkingGuidanceEvent(parkingGuidanceEvent: ParkingGuidanceEvent) {
    // Shows one guidance dialog and locks further ones until onRouteEvent sees state 3.
    if (!parkingGuidanceDialogShown) {
      val dialog = ParkingGuidanceDialog(this)
      dialog.parkingGuidanceEvent = parkingGuidanceEvent
      dialog.show()
      parkingGuidanceDialogShown = true
    }
  }

  /**
   * First updates tabs and wrong-way sheets by notification type, then picks the card content for
   * the report and decides whether the dashboard signal view shows or hides it.
   */
  private fun onNotificationEvent(ev: NotificationEvent) {
    val type = ev.notificationType
    // Starts as blocked, and only the multi-window checks below can clear it.
    var blockedByMultiWindow = true

    when (type) {
      NotificationType.ALERTED -> {
        // A new alert seen on the reports tab moves to the dashboard and remembers to come back.
        if (getCurrentTab() == reportsOverviewFragment) {
          setCurrentTab(dashboardFragment)
          goBackToReportsAfterNotification = true
        }

        handleNewActiveAlertNotificationEvent(ev)
      }
      NotificationType.RESHOW -> {
        handleNewActiveAlertNotificationEvent(ev)
      }
      NotificationType.REMOVED -> {
        // Returns to reports only when the alert had caused the switch, the dashboard is still
        // shown and no events remain.
        if (getCurrentTab() == dashboardFragment && ev.totalEvents == 0
            && goBackToReportsAfterNotification
        ) {
          setCurrentTab(reportsOverviewFragment)
          goBackToReportsAfterNotification = false
        }

        // A removed wrong-way report swaps the alert sheet for the rating sheet.
        if (ev.report.isWrongWayDriver()) {
          showRateWrongWayDriverBottomsheet(ev.report)
          hideWrongWayDriverAlertBottomsheet()
        }
      }
      else -> {}
    }

    // Update the dashboard signal view
    val signalView = binding.content.dashboardSignalView
    val report = ev.report
    val context = signalView.context
    val listener = signalView.onEventListener
    val isGalbeZo = report is GalbeZo
    // Content by report type: GalbeZo and slow vehicles get rateable cards, simple types generic
    // cards, jams, speed cams and incidents their own variants, and unknown types null, which can
    // only hide the view.
    val content: AlertContent?
    if (isGalbeZo || report is SlowMovingVehicle) {
      content = RateableAlertContent()
      content.report = report
      content.listener = WeakReference(listener)
    } else if (report is PoliceHotspot || report is AvgSpeedCheck || report is EarlyWarningReport || report is CitsBridgeClosed) {
      content = GenericAlertContent.create(report, listener)
    } else if (report is TrafficJam) {
      // Generic content is used only when the cause is empty and the tail GPS path is
      // empty. Otherwise the jam-specific content is used.
      if (!app.util.StringUtils.isNotEmpty(report.getCause(context)) && !AlertUtils.isNotEmpty(report.tailGpsPath)) {
        content = GenericAlertContent.create(report, listener)
      } else {
        content = TrafficJamAlertContent()
        content.report = report
        content.listener = WeakReference(listener)
      }
    } else if (report is SpeedCam) {
      content = SpeedCamAlertContent()
      content.report = report
      content.listener = WeakReference(listener)
    } else if (report is Incident) {
      // A closure with a reroute gets reroute content; a rateable incident other than slippery
      // road gets rateable content; any other incident gets the generic card.
      if (report.incidentType == IncidentType.CLOSURE_WITH_REROUTE) {
        content = RerouteAlertContent()
        content.report = report
        content.listener = WeakReference(listener)
      } else if (report.isRateable && !report.isSlipperyRoad()) {
        content = RateableAlertContent()
        content.report = report
        content.listener = WeakReference(listener)
      } else {
        content = GenericAlertContent.create(report, listener)
      }
    } else if (report is ServiceVehicle) {
      val genericContent = GenericAlertContent.create(report, listener)
      content = genericContent
      // Impact attenuator vehicles recolor the generic card to yellow with black text and a white
      // icon.
      if (report.type == ServiceVehicle.Type.IMPACT_ATTENUATOR) {
        genericContent.backgroundColorRes = R.color.fm_yellow_alert
        genericContent.textColorRes = R.color.fm_black
        genericContent.iconRes = R.drawable.icon_service_vehicle_white
      }
    } else {
      content = null
    }

    // Priority: GalbeZo always shows; a speed cam shows unless a GalbeZo card is up; other reports
    // only when neither is up. Example: a traffic jam arriving while a speed cam card shows gets
    // false and the view is hidden.
    if (NotificationType.ALERTED == ev.notificationType) {
      val shouldShow: Boolean
      if (!isGalbeZo) {
        if (report is SpeedCam) {
          shouldShow = signalView.currentReport !is GalbeZo
        } else {
          val currentReport = signalView.currentReport
          if (currentReport !is GalbeZo && currentReport !is SpeedCam) {
            if (report is TrafficJam) {
              // Jams, and average speed checks below, show only when their configured seconds
              // setting is above 0.
              val seconds = AppPreferences.getInteger(signalView.context, AppPreferences.TRAFFIC_JAM_SECONDS, null)
              shouldShow = seconds.toInt() > 0
            } else if (report !is AvgSpeedCheck) {
              shouldShow = true
            } else {
              val seconds = AppPreferences.getInteger(signalView.context, AppPreferences.SECTION_CONTROL_SECONDS, null)
              shouldShow = seconds.toInt() > 0
            }
          } else {
            shouldShow = false
          }
        }
      } else {
        shouldShow = true
      }
      if (content != null && shouldShow) {
        // The first shown alert checks multi-window once and caches the answer; later alerts read
        // the cached MultiWindowState.isMultiWindow.
        if (!MultiWindowState.checked) {
          MultiWindowState.checked = true
          val activity = TalririxApplication.getCurrentActivity()
          // Not blocked when there is no current activity, the SDK is below N, the activity is not
          // in multi-window mode, or the activity is in portrait.
          if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !activity.isInMultiWindowMode
            || isPortrait(activity)
          ) {
            blockedByMultiWindow = false
          }
          MultiWindowState.inMultiWindow = blockedByMultiWindow
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !MultiWindowState.isMultiWindow) {
          blockedByMultiWindow = false
        }
        // A shown card returns here, so the hide step below runs only when the card was blocked or
        // had no content.
        if (!blockedByMultiWindow) {
          signalView.clearContent()
          signalView.showContent(content)
          signalView.currentReport = report
          signalView.isDismissed = false
          signalView.setVisibility(View.VISIBLE)
          return
        }
      }
      // Hides only if no hide animation is running, so an alert that is not shown does not restart
      // one.
      if (signalView.hideAnimator == null) {
        signalView.hide()
      }
    } else if (NotificationType.REMOVED == ev.notificationType && report == signalView.currentReport) {
      signalView.hide()
    }
  }

    /**
     * Builds the whole drawer list again on each call, from onResume, bus events, preference
     * changes and the fleet observer; items appear in the order they are added.
     */
    internal fun populateMenuItems() {
        val itemList = mutableListOf<Any>()
        val isUserPro = viewModel.isUserPro(this)

        // The header opens the account screen for a signed-in user and registration otherwise.
        itemList.add(MenuHeaderListItem(isUserPro) {
            Analytics.logEvent("hamburger - item - tapped",
                StringParam("type", "accountLoggedInHeader"))
            binding.drawerLayout.closeDrawers()
            if (viewModel.isUserSignedIn(this)) {
                startActivity(Intent(this, AccountActivity::class.java))
            } else {
                startActivity(Intent(this, RegisterActivity::class.java))
            }
        })

        val socratesRewards = AlertUtils.getEarnedRewards(this)
        val totalRewards = socratesRewards.size

        // reward item, shown when earned free pro rewards can be activated
        if (AlertUtils.isRewardAvailable(this) && totalRewards > 0) {

            val title = getString(R.string.activate_free_pro)
            val subtitle = getString(R.string.x_period_free_pro_earned, AlertUtils.formatFreeProPeriod(totalRewards, this))

            val rewardItem =
                MenuRewardListItem(title, subtitle, getString(R.string.wrapped_gift)) { onSocratesRewardMenuItemClicked() }


            itemList.add(rewardItem)
        }

        // Pro home button, or upgrade to pro button
        if (viewModel.isUserPro(this)) {
            itemList.add(ProMenuListItem(StringOrRes(R.string.app_name), R.drawable.ic_pro_star) {
                Analytics.logEvent("pro - home - opened", StringParam("source", "menu"))
                val appContext = applicationContext
                val intent = Intent(applicationContext, ProHomeActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                appContext.startActivity(intent)
                binding.drawerLayout.closeDrawers()
            })
        } else {
            itemList.add(
                ProMenuListItem(
                    StringOrRes(R.string.menu_upgrade_pro_new),
                    R.drawable.ic_pro_star,
                    OpenProPurchaseFromMenu(itemList, this)
                )
            )
        }

        // Started from the application context, which requires FLAG_ACTIVITY_NEW_TASK; the same
        // holds for the other menu entries below that use applicationContext.
        itemList.add(MenuListItem(StringOrRes(R.string.menu_achievements), R.drawable.ic_menu_combined_shape, false, false, false, false) {
            Analytics.logEvent("hamburger - item - tapped", StringParam("type", "achievements"))
            val appContext = applicationContext
            val intent = Intent(applicationContext, AchievementsActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            appContext.startActivity(intent)
            binding.drawerLayout.closeDrawers()
        })

        // parking menu item
        val showParkingPaymentWarning = !viewModel.hasPaymentMethod && viewModel.hasParkingAccount
        itemList.add(
            ParkingMenuListItem(StringOrRes(R.string.menu_parking), null,
                R.drawable.ic_menu_parking, false, false,
                showParkingPaymentWarning,
                {
                    Analytics.logEvent("hamburger - item - tapped", StringParam("type", "parking"))
                    if (viewModel.hasParkingAccount && !viewModel.hasPaymentMethod) {
                        Analytics.logEvent("parking - missing payment method - parking menu item",
                            StringParam("state", "tapped"))
                    }
                    startActivity(ParkingIntents.createIntent(this, null, 6))
                    binding.drawerLayout.closeDrawers()
                })
        )

        // FM device item
        run {
            // Device row status, first match wins: no paired devices gives an empty line; a
            // running DFU update; then, when connected, update available, a non-FM_ONE device
            // without pro, or connected; otherwise disconnected.
            fun getMenuItemHeaderString(): Pair<String, MenuItemState> {
                val isProUser = viewModel.isUserPro(this)
                val bleManager = BleDeviceManager.getInstance(this)
                val connectedDevice = bleManager.connectedDeviceInfo
                val hasUpdateAvailable = BleDeviceInfoUtils.findEligibleUpdate(this, connectedDevice) != null

                when {
                    bleManager.pairedDevices.isEmpty() ->
                        return Pair("", MenuItemState.ENABLED)
                    BleEventHolder.lastDfuEvent is BleDfuUpdateEvent ->
                        return Pair(getString(R.string.updating_text), MenuItemState.UPDATING)
                    bleManager.isDeviceConnected ->
                        return when {
                            hasUpdateAvailable                              -> Pair(getString(R.string.update_available_title),
                                MenuItemState.UPDATE_NEEDED)
                            bleManager.deviceType() != BleDeviceType.FM_ONE && !isProUser -> Pair(getString(R.string.warning_action_required),
                                MenuItemState.ERROR)
                            else                                            -> Pair(getString(R.string.fm_one_connected), MenuItemState.ENABLED)
                        }
                    else                      ->
                        return Pair(getString(R.string.fm_one_disconnected), MenuItemState.DISABLED)
                }
            }

            // Red dot state read from settings; a tap clears both the badge and the dot.
            val isDeviceButtonHasRedDot = AppSettings.hardwareMenuRedDot.getBoolean(this)

            val menuItemHeaderString = getMenuItemHeaderString()
            itemList.add(MenuStatusListItem(
                StringOrRes(R.string.hardware),
                StringOrRes(menuItemHeaderString.first),
                R.drawable.ic_icon_fm_two, menuItemHeaderString.second, false, false, isDeviceButtonHasRedDot
            ) {
                Analytics.logEvent("hamburger - item - tapped", StringParam("type", "Talririx hardware"))
                AppSettings.hardwareMenuBadge.setBoolean(this, false)
                startFMDeviceActivity()
                AppSettings.hardwareMenuRedDot.setBoolean(this, false)
                binding.drawerLayout.closeDrawers()
            })
        }

        //trip logging item
        run {
            // Listed only where trip logging is available. The status reads active or not active
            // with a subscription, expired when the subscription lapsed, and stays empty
            // otherwise.
            if (TalveRaHelper.isTalveRaAvailable(this)) {
                var desc = ""
                if (TalveRaUtils.hasSubscription(this)) {
                    desc = getString(if (TalveRaUtils.isActive(this)) R.string.active else R.string.not_active)
                } else if (TalveRaUtils.isSubscriptionExpired(this)) {
                    desc = getString(R.string.subscription_expired)
                }
                val enabled = TalveRaUtils.isActive(this)
                val dotVisible = AppSettings.talveRaMenuRedDot.getBoolean(this)
                itemList.add(MenuStatusListItem(StringOrRes(R.string.trip_logging),
                    StringOrRes(desc),
                    R.drawable.trip_logging_menu_icon, if (enabled) MenuItemState.ENABLED else MenuItemState.DISABLED, false, false, dotVisible) {
                    Analytics.logEvent("hamburger - item - tapped", StringParam("type", "talveRa"))
                    AppSettings.talveRaMenuRedDot.setBoolean(this, false)
                    startActivity(TalveRaRouter.createTalveRaIntent(this, null))
                    binding.drawerLayout.closeDrawers()
                })
            }
        }

        // solvotix item
        run {
            // Pro users open the screen directly; others get a dialog whose listener can lead to
            // the pro purchase.
            itemList.add(MenuListItem(StringOrRes(R.string.menu_solvotix),
                R.drawable.ic_solvotix_menu,
                true, false, false, false,
                {
                    if (viewModel.isUserPro(this)) {
                        Analytics.logEvent("pro -solvotix - opened", StringParam("source", "menu"))
                        val appContext = applicationContext
                        val intent = Intent(applicationContext, SolvotixActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        appContext.startActivity(intent)
                    } else {
                        val listener = SolvotixDialogListener(this)
                        AlertDialogBuilder(this, listener).show()
                    }
                    binding.drawerLayout.closeDrawers()
                })
            )
        }

        // road assistance item
        if (AnwbFlags.roadAssistanceState == 0) {
            // Added only while the road assistance state is 0.
            itemList.add(MenuListItem(StringOrRes(R.string.menu_road_assistance),
                R.drawable.ic_menu_pechhulp, false, false, false, false,
                {
                    Analytics.logEvent("hamburger - item - tapped", StringParam("type", "pechhulp"))
                    /*
                    The flag is checked again, it may have changed while the drawer was open.
                    */
                    if (AnwbFlags.roadAssistanceState == 0) {
                        Logger2.log("ANWB - click - summon roadside assistance")
                        val intent = Intent(applicationContext, AnwbActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        applicationContext.startActivity(intent)
                    }
                    binding.drawerLayout.closeDrawers()
                })
            )
        }

        // A 14 dp spacer whose color follows night mode, separating the feature items from the
        // text links.
        itemList.add(EmptyListItem(
            height = dpToPxInt(14),
            backgroundColor = R.color.nightmodeWhite,
            backgroundNightColor = R.color.nightmodeBlack
        ))

        // forum item
        if (1002 > AppSettings.initialVersionCode.getInt(this) || SubscriptionUtils.isBetaUser(this))
            // The forum link is listed for installs whose first version code was below 1002, or
            // for beta users.
            itemList.add(MenuButtonBetaListItem {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_talririx_forum)))
                startActivity(browserIntent)
                binding.drawerLayout.closeDrawers()
            })

        // feedback & support menu item
        itemList.add(MenuSimpleTextListItem(getString(R.string.nav_feedback)) {
            Analytics.logEvent("hamburger - item - tapped", StringParam("type", "feedbackSupport"))

            // The support URL is filled with the current language code and the fixed "10.31".
            val uri = String.format(getString(R.string.url_customer_support, LanguageManager.of(this).languageCode(), "10.31"))
            val finalUri = Uri.parse(uri)
            val intent = Intent(Intent.ACTION_VIEW, finalUri)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            applicationContext.startActivity(intent)
            binding.drawerLayout.closeDrawers()
        })

        // rate us menu item
        itemList.add(MenuSimpleTextListItem(getString(R.string.nav_rating, getString(R.string.app_name))) {
            // Starts the Play in-app review flow and logs the tap and the screen event.
            Analytics.logEvent("hamburger - item - tapped", StringParam("type", "5Stars"))
            showRatingPopup()
            val params = HashMap<String, String>()
            Analytics.logEventMap("settings - 5 star review - screen", params)
            binding.drawerLayout.closeDrawers()
        })

        // about menu item
        itemList.add(MenuSimpleTextListItem(getString(R.string.nav_about, getString(R.string.app_name))) {
            Analytics.logEvent("hamburger - item - tapped", StringParam("type", "about"))
            val intent = Intent(applicationContext, AboutActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            binding.drawerLayout.closeDrawers()
        })


        // Replaces all items, enables them, and redraws the whole list at once.
        menuAdapter.setItems(itemList)
        menuAdapter.setItemsEnabled(true)
        menuAdapter.notifyDataSetChanged()
    }

    /**
     * Switches the report button between 22 sp enlarged and 16 sp normal. In portrait the change
     * is animated and the alert offset follows the app bar; in landscape the normal size is set
     * with no animation and no offset.
     */
    private fun resizeReportButton(expand: Boolean) {
        val reportHeight = resources.getDimension(R.dimen.report_button_height)
        val reportHeightExpanded = resources.getDimension(R.dimen.report_button_height_enlarged)
        val reportTextSize = if (expand) 22f else 16f
        val height = if (expand) reportHeightExpanded else reportHeight
        val actionBar = binding.content.toolbar
        if (isPortrait(this)) {
            val set = TransitionSet()
            val interpolator = DecelerateInterpolator()
            set.setInterpolator(interpolator)
            set.setDuration(250)
            // Animates the bounds of the button, toolbar root and pager together over 250 ms, plus
            // the text size change.
            set.addTransition(ChangeBounds().addTarget(actionBar.reportButton).addTarget(binding.content.toolbar.rootView).addTarget(binding.content.viewPager))
            set.addTransition(TextResize().addTarget(actionBar.reportButton))
            TransitionManager.beginDelayedTransition(binding.content.contentLayout, set)
            actionBar.reportButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, reportTextSize)
            val layoutParams = actionBar.reportButton.layoutParams
            layoutParams.height = height.toInt()
            actionBar.reportButton.layoutParams = layoutParams
            actionBar.appBarLayout.doOnNextLayout {
                // The first measured bottom becomes the baseline, in whatever state the first
                // resize left it. Example: baseline 300, enlarged bottom 340 gives an offset of
                // 40, and a bottom back at 300 gives 0.
                if (bottomToolbar == 0) bottomToolbar = actionBar.appBarLayout.bottom
                val dif = actionBar.appBarLayout.bottom - bottomToolbar
                if (dif <= 0) {
                    BusAlertViewTranslateY.alertViewTranslateY.value.setOffset(0)
                } else {
                    BusAlertViewTranslateY.alertViewTranslateY.value.setOffset(dif)
                }
                actionBar.reportButton.setText(R.string.action_report)
            }
        } else {
            actionBar.reportButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            val layoutParams = actionBar.reportButton.layoutParams
            layoutParams.height = reportHeight.toInt()
            actionBar.reportButton.layoutParams = layoutParams
        }
    }

    /**
     * Moves without smooth scroll. The explicit highlight keeps the icons right even when the page
     * did not change and ViewPager2 sends no callback.
     */
    internal fun setCurrentTab(tab: MainTab) {
        binding.content.viewPager.setCurrentItem(tabsOrder.indexOf(tab), false)
        highlightCurrentTab()
    }

    /**
     * Wires the toolbar buttons, the hamburger long-hold easter egg and the drawer listener.
     */
    private fun setUpActionBar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        val actionBar = binding.content.toolbar
        actionBar.hamburgerButton.setOnClickListener {
            // Open the start drawer, failing loudly if the layout has none
            val drawerLayout = binding.drawerLayout
            drawerLayout.openDrawer(Gravity.START)
        }
        actionBar.reportIcon.setOnClickListener {
            startActivity(Intent(this, ReportBottomSheetActivity::class.java))
        }
        actionBar.reportButton.setOnClickListener {
            startActivity(Intent(this, ReportBottomSheetActivity::class.java))
        }
        actionBar.settingsButton.setOnClickListener {
            startActivity(Intent(this, SettingsActivity::class.java))
        }

        // Easter egg

        val hoverTouchListener = HoverTouchListener(actionBar.hamburgerButton)
        // Holding the button for 10 seconds swaps in the emoji icon; lifting or cancelling earlier
        // removes the pending swap.
        actionBar.hamburgerButton.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> hamburgerHandler.postDelayed({
                    // The indicator is fixed, so the when below picks the easter-egg icon.
                    val indicator = Indicator.HAMBURGER_EASTER_EGG
                    actionBar.hamburgerButton.setImageResource(
                        when (indicator) {
                            Indicator.BACK -> R.drawable.ic_arrow_back
                            Indicator.CLOSE -> R.drawable.ic_action_close
                            Indicator.HOME -> R.drawable.animated_menu_alert
                            Indicator.NIGHTMODE_BACK -> R.drawable.ic_arrow_back_black
                            Indicator.NIGHTMODE_CLOSE -> R.drawable.ic_close_black
                            Indicator.HAMBURGER_EASTER_EGG -> R.drawable.ic_hamburger_emoji
                        }
                    )
                }, 10000)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> hamburgerHandler.removeCallbacksAndMessages(null)
            }

            hoverTouchListener.onTouch(view, event)
            // Returning false leaves the event to the view, so normal clicks still open the
            // drawer.
            false
        }

        val drawerLayout = binding.drawerLayout
        // The drawer listener updates the toolbar as the drawer opens and closes.
        val drawerToggle = ActionBarDrawerListener(actionBar, this)
        drawerLayout.addDrawerListener(drawerToggle)
    }

    /**
     * Clears the adapter's lists first so a repeated call does not add duplicate pages, then adds
     * the tabs in tabsOrder order.
     */
    private fun setUpMainTabs() {
        // Setup adapter
        viewPagerAdapter.tabs.clear()
        viewPagerAdapter.tabIds.clear()

        for (tab in tabsOrder) {
            viewPagerAdapter.addTab(tab)
        }

        // Setup viewpager
        binding.content.viewPager.offscreenPageLimit = 3
        // Swiping is disabled, so pages change only through the tab bar and setCurrentTab.
        binding.content.viewPager.setAdapter(viewPagerAdapter)
        binding.content.viewPager.isUserInputEnabled = false
        binding.content.viewPager.registerOnPageChangeCallback(onPageChangeCallback)

        // Setup listeners
        binding.content.tabBar.reportsTab.setOnClickListener {
            // Scroll all report lists back to the top
            reportsOverviewFragment.speedTrapsFragment.recyclerView?.scrollToPosition(0)
            reportsOverviewFragment.trafficJamsFragment.recyclerView?.scrollToPosition(0)
            reportsOverviewFragment.incidentsFragment.recyclerView?.scrollToPosition(0)
            reportsOverviewFragment.roadWorksFragment.recyclerView?.scrollToPosition(0)
            setCurrentTab(reportsOverviewFragment)
        }
        binding.content.tabBar.dashboardTab.setOnClickListener {
            // In static mode the dashboard opens only after the user confirms the dialog.
            if (AppSettings.staticMode.isEnabled(this)) {
                StaticModeDialog(
                    this,
                    getString(R.string.settings_static_mode),
                    getString(R.string.static_mode_dashboard_dialog_text),
                    false,
                    getString(R.string.action_yes),
                    getString(R.string.action_no),
                    { setCurrentTab(dashboardFragment) }
                ).show()
            } else {
                setCurrentTab(dashboardFragment)
            }
        }
        binding.content.tabBar.mapTab.setOnClickListener {
            if (AppSettings.staticMode.isEnabled(this)) {
                StaticModeDialog(
                    this,
                    getString(R.string.settings_static_mode),
                    getString(R.string.static_mode_map_dialog_text),
                    false,
                    getString(R.string.action_yes),
                    getString(R.string.action_no),
                    { setCurrentTab(mapFragment) }
                ).show()
            } else {
                setCurrentTab(mapFragment)
            }
        }

        // Get Current tab from preferences and set it
        var currentIndex = AppSettings.selectedMainTab.getValue(this@MainDrawerActivity)
        // -1 means no stored tab; a boolean resource then picks the map or the dashboard.
        if (currentIndex == -1) {
            currentIndex = if (resources.getBoolean(R.bool.use_map_as_default_tab)) {
                tabsOrder.indexOf(mapFragment)
            } else {
                tabsOrder.indexOf(dashboardFragment)
            }
        }
        binding.content.viewPager.setCurrentItem(currentIndex, false)
        // Run by hand because setCurrentItem sends no callback when the page does not change, for
        // example index 0; when it does change, onPageSelected runs twice for the same position.
        onPageChangeCallback.onPageSelected(binding.content.viewPager.currentItem)
    }

    private fun setUpSharedPrefListener() {
        // The matching unregister is in onDestroy.
        PreferenceManager.getDefaultSharedPreferences(this@MainDrawerActivity).registerOnSharedPreferenceChangeListener(this@MainDrawerActivity)
    }

    /**
     * Called from every onResume; each bus handler is added through the base class's
     * addSubscription.
     */
    private fun setUpSubscriptions() {
        // Null notification events are dropped before reaching onNotificationEvent.
        addSubscription(AppNotificationBus.BusNotificationEvent.subscribe { it?.let(::onNotificationEvent) })

        addSubscription(busUpdated.subscribe(::onRouteEvent))

        addSubscription(busAchievementAchieved.subscribe(::onAchievementAchieved))

        addSubscription(CountryBus.busCountryChanged.subscribe { populateMenuItems() })

        addSubscription(InformationStateBus.getBusShowInformationPopup().subscribe(::onInformationPopupReceived))

        addSubscription(AvoidReportBus.busAvoidReport.subscribe(::onAvoidanceInfoRecieved))

        addSubscription(busDeviceBatteryStatus.subscribe(::onBatteryStatusEvent))

        addSubscription(ParkingGuidanceOnTripBus.busParkingGuidanceOnTrip.subscribe(::onParkingGuidanceEvent))

        addSubscription(AccountBus.busUserLoggedOut.subscribe(::onLogOutEvent))

        addSubscription(busAlternativeRoutes.subscribe(::onAlternativeRouteFound))

        addSubscription(DriveStateBus.busDriveStateChanged.subscribe(::onDriveStateChanged))

        addSubscription(busDeviceEvents.subscribe { populateMenuItems() })

        addSubscription(busShowProOnboarding.subscribe { showProOnboardingIfNeeded() })

        // Example: update then update skips the menu rebuild; update then finished rebuilds it and
        // stores the new event.
        addSubscription(busDfuEvents.subscribe { event ->
            if (latestDfuEvent !is BleDfuUpdateEvent || event !is BleDfuUpdateEvent) {
                // Consecutive update events do not repopulate the menu
                latestDfuEvent = event
                populateMenuItems()
            }

            when (event) {
                is BleDfuFinishedEvent, is BleDfuAbortedEvent, is BleDfuErrorEvent, null -> {
                    alreadyShownUpdateBottomSheet = false
                } // Finished, aborted, failed or cleared, so the sheet may be shown again
                else -> when {
                    // Only automatic updates open a sheet, and only once until a terminal DFU
                    // event clears the flag.
                    event.updateReason == UpdateReason.AUTOMATIC && !alreadyShownUpdateBottomSheet -> {
                        alreadyShownUpdateBottomSheet = true
                        // Dismiss old device update sheet if still showing
                        fmDeviceUpdateBottomSheet?.dismiss()
                        val sheet : FmDeviceUpdateBottomSheet? = FmDeviceUpdateBottomSheet(this@MainDrawerActivity) {
                        }
                            // The sheet opens fully expanded with collapsing skipped, is bound to
                            // the update data and device type, and is kept for later dismissal.
                            sheet?.showUpdateAvailable(true)
                            sheet?.setDeviceType(viewModel.bleDeviceType)
                            val updateData = event.update
                            sheet?.bindUpdate(updateData)
                            sheet?.behavior
                                ?.state = BottomSheetBehavior.STATE_EXPANDED
                            sheet?.behavior
                                ?.skipCollapsed = true
                            sheet?.show()
                            fmDeviceUpdateBottomSheet = sheet
                    }
                }
            }
        })
    }

    /**
     * The popup is built on the first tap and reused; each tap toggles it under the button.
     */
    private fun setUpTestManager() {
        val testManagerButton = binding.content.toolbar.testManagerButton
                testManagerButton.setOnClickListener {
                    if (popup == null) {
                        popup = TestManagerPopup(this)
                    }
                    popup?.let {
                        if (it.isShowing) it.dismiss() else it.showAsDropDown(testManagerButton, 0, 0)
                    }
                }
                // Shown only with the test manager setting on and test access granted.
                testManagerButton.visibility =
                    if (AppSettings.testManager.isEnabled(this@MainDrawerActivity) && SubscriptionUtils.hasTestAccess(this@MainDrawerActivity)) View.VISIBLE else View.GONE
    }

    /**
     * Runs on each onResume, rebuilding the items and setting a fresh layout manager and the same
     * adapter.
     */
    private fun setupDrawerMenu() {
        populateMenuItems()
        binding.drawerMenu.apply {
            layoutManager =
                LinearLayoutManager(
                    context,
                    RecyclerView.VERTICAL,
                    false
                )
            adapter = menuAdapter
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            setHasFixedSize(true)
        }
    }

    /**
     * Collected with the lifecycle, so events arrive only while the activity is in a suitable
     * lifecycle state.
     */
    private fun setupEventObserver() {
        FlowObserver(lifecycle, viewModel.eventFlow) { subscriptionState ->
            when (subscriptionState) {
                is MainDrawerViewModel.Event.ShowTalveRaActivatedActivity -> startActivity(
                    Intent(
                        this,
                        TalveRaActivateActivity::class.java
                    ).apply {
                        // TalveRaActivateActivity is opened with its "flow" extra set to
                        // "activatedScreen".
                        putExtra("flow", "activatedScreen")
                    })
                is MainDrawerViewModel.Event.ShowBriviNo -> showBriviNo(subscriptionState.countryId)
                else -> {}
            }
        }
    }

    private fun setupLogView() {
        // The log button is visible only when diagnosis logging is on and the user has an FM pro
        // subscription.
        with(binding.mainDrawer.header.logButton) {
            setOnClickListener { setupLogViewClicked(this@MainDrawerActivity) }
            isVisible(
                NightModePrefs.diagnosisLog.isEnabled(this@MainDrawerActivity) &&
                    SubscriptionUtils.isFmProSubscribed(this@MainDrawerActivity),
                false
            )
        }
    }

    private fun setupLogViewClicked(mainDrawerActivity: MainDrawerActivity) {
        mainDrawerActivity.startActivity(Intent(mainDrawerActivity, DiagnosisMainActivity::class.java))
    }

    private fun setupObservers() {
        // Animates the hamburger icon while there is an alert for the menu and resets it
        // otherwise.
        FlowObserver(lifecycle, viewModel.alertMenuFlow) {
            if (it) startAnimation()
            else resetHamburgerMenu()
        }

        viewModel.fleetCompany.observe(this) { fleetCompany ->
            populateMenuItems() // done anyway because fleetcompany could be null
            // The error bar changes only when the view model asks for the message and a company
            // exists.
            if (viewModel.shouldShowFleetConnectionErrorMessage && fleetCompany != null) {
                val defaultAction = app.common.core.util.text.DisplayUtils.withSpans(
                    getString(R.string.fm_fleet_connection_with_lost)
                        .format(fleetCompany.name),
                    listOf(StyleSpan(Typeface.BOLD))
                )
                // A revoked connection offers "solve", opening the fleet screen without stacking a
                // new copy; a lost connection while online offers a persistent retry; any other
                // state hides the bar.
                if (fleetCompany.revoked) {
                    binding.mainDrawer.errorView.display(
                        StringOrRes(defaultAction),
                        StringOrRes(R.string.action_solve),
                        visible = true,
                        persistent = false
                    ) {
                        startActivity(
                            Intent(
                                this@MainDrawerActivity,
                                FleetManagementHomeActivity::class.java
                            ).apply {
                                flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            }
                        )
                    }
                } else if (!fleetCompany.connected && viewModel.hasInternetConnection) {
                    binding.mainDrawer.errorView.display(
                        StringOrRes(defaultAction),
                        StringOrRes(R.string.common_try_again),
                        visible = true,
                        persistent = true
                    ) {
                        viewModel.checkFleetConnection()
                    }
                } else {
                    binding.mainDrawer.errorView.hide(animated = true)
                }
            }
        }

        // Each click builds a new sheet; the sheet's callback resets the flag so the observer does
        // not reopen it.
        viewModel.userPinClicked.observe(this) { clicked ->
            if (clicked) {
                Analytics.sendEvent(
                    "pro - app icon - opened",
                    StringParam("source", "map")
                )
                userPinBottomSheet.show()
            }
        }
    }

    /**
     * Renders route suggestion actions in the popup: a location change starts a calculation, the
     * start shows a loading mask, and the result fills in the route details.
     */
    private fun setupMelsaVikEventObserver() {
        FlowObserver(lifecycle, melsaVikViewModel.actionFlow) { talveRaActivateAction ->
            when (talveRaActivateAction) {
                is MelsaVikViewModel.MelsaVikAction.LocationChangedAction -> {
                    // No calculation starts while the app is in route suggestion feedback mode.
                    if (!TalririxApplication.isInMelsaVikFeedbackMode) {
                        val model = melsaVikViewModel
                        val location = talveRaActivateAction.location
                        model.viewModelScope.launch {
                            model.calculateRoute(location)
                        }
                    }
                }
                is MelsaVikViewModel.MelsaVikAction.DestinationFoundAction -> {
                    (binding.mainDrawer.melsaVikView.binding.destinationName as NightmodeTextView).text =
                        talveRaActivateAction.name
                }
                is MelsaVikViewModel.MelsaVikAction.MelsaVikFailedAction -> {
                    // A failed suggestion animates the popup away and clears the active popup
                    // reference.
                    binding.mainDrawer.melsaVikView.animateAway()
                    activeInformationPopupView = null
                }
                is MelsaVikViewModel.MelsaVikAction.RouteFoundAction -> {
                    // The via text is hidden when there are no destination names and filled in
                    // otherwise.
                    val route = talveRaActivateAction.route
                    val viaString = talveRaActivateAction.destinationNames.orEmpty()
                    Analytics.sendEvent(
                        "popup - route suggestion - Loading",
                        StringParam("value", "false")
                    )
                    // Swap the loading placeholders for the route details
                    val melsaVikBinding = binding.mainDrawer.melsaVikView.binding
                    (melsaVikBinding.routeInfoShimmer as ShimmerFrameLayout).visibility = View.INVISIBLE
                    (melsaVikBinding.iconShimmer as ShimmerFrameLayout).visibility = View.INVISIBLE
                    (melsaVikBinding.routeIcon as ImageView).visibility = View.VISIBLE
                    val routeInfo = melsaVikBinding.routeInfo as TextView
                    routeInfo.visibility = View.VISIBLE
                    // The text is first set from the route, and the loader may then update it
                    // through RouteInfoTextUpdater.
                    routeInfo.text = formatRoute(routeInfo.context, route)
                    RouteInfoLoader.load(route, routeInfo.context, null, RouteInfoTextUpdater(routeInfo))
                    val viaText = melsaVikBinding.viaText as NightmodeTextView
                    viaText.visibility = if (viaString.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                    if (viaString.isNotEmpty()) {
                        viaText.text = viaText.context.getString(R.string.common_via, viaString)
                    }

                    // Restart the popup's auto hide countdown
                    val popup: BaseInformationPopupView<*> = binding.mainDrawer.melsaVikView
                    popup.autoDismissTimer?.cancel()
                    // The previous countdown is cancelled before a new one of 15000 ms (15 s)
                    // replaces it, so autoDismissTimer holds only the latest timer.
                    popup.autoDismissTimer = PopupHideTimer(popup, 15000L).start()

                    val melsaVikView = binding.mainDrawer.melsaVikView
                    // Tapping the popup acts on the suggested route through the listener.
                    melsaVikView.setOnClickListener(
                        ViewClickListener(20, melsaVikView, talveRaActivateAction.route)
                    )
                }
                is MelsaVikViewModel.MelsaVikAction.CalculationStartedAction -> {
                    // The loading mask shows at once, and the view counts as the active popup so a
                    // tab change can dismiss it.
                    binding.mainDrawer.melsaVikView.showLoadingMask()
                    activeInformationPopupView = binding.mainDrawer.melsaVikView
                }
            }
        }
    }

    /**
     * Only on API 24 or higher outside multi-window and picture-in-picture; there the status bar
     * height is applied to the layout.
     */
    private fun setupStatusbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !isInMultiWindowMode && !isInPictureInPictureMode) {
            val root = binding.root
            // In landscape the signal container gets top padding; in portrait two spacer views get
            // the height. Example: secondary items 56 px high with a 24 px status bar make the
            // notification view 80 px with 24 px top padding.
            val onStatusBarHeight: (Int) -> Unit = { statusBarOffset ->
                if (isLandscape(this@MainDrawerActivity)) {
                    binding.mainDrawer.signalContainer.applyPaddingTop(statusBarOffset)
                } else {
                    binding.mainDrawer.statusBarBackground.layoutParams.height = statusBarOffset
                    binding.drawerStatusBar.layoutParams.height = statusBarOffset
                }
                val secondaryItems = binding.mainDrawer.header.secondaryItems
                val secondaryItemsHeight = secondaryItems.measuredHeight
                binding.mainDrawer.topNotificationView.run {
                    val params = layoutParams
                    params.height = secondaryItemsHeight + statusBarOffset
                    setPadding(0, statusBarOffset, 0, 0)
                    layoutParams = params
                    if (!isAnimatingHeight) startAlternatingAnimation()
                    // The previous layout listener is removed before a new one is added, so
                    // repeated resumes do not stack them.
                    topNotificationLayoutListener?.let { secondaryItems.removeOnLayoutChangeListener(it) }
                    topNotificationLayoutListener = TopNotificationLayoutListener(this, 0, statusBarOffset, 0, 0)
                    secondaryItems.addOnLayoutChangeListener(
                        topNotificationLayoutListener
                    )
                }
            }
            // A known status bar height is applied directly, otherwise it is taken from the window insets
            val statusBarHeight = SystemBarInsets.statusBarHeight
            // 0 means the height is not known yet, so it is taken from the window insets when they
            // arrive.
            if (statusBarHeight == 0) {
                ViewCompat.setOnApplyWindowInsetsListener(
                    root,
                    GenderUpdateCallback(11, root, onStatusBarHeight)
                )
            } else {
                onStatusBarHeight(statusBarHeight)
            }
        }
    }

    /**
     * True when the prompt is on, Bluetooth permissions are missing and at least one device is
     * stored.
     */
    private fun shouldShowBluetoothPermissionDialog(): Boolean {
        return AppSettings.bluetoothPermissionPrompt.isEnabled(this) &&
            !PermissionHelper.hasBluetoothPermissions(this) &&
            BleDeviceInformation.getDeviceInfosAsList(this).isNotEmpty()
    }

    /**
     * Background location permission exists from Android 10, hence the Q check; the prompt also
     * needs both settings on, known devices, and the permission not yet granted.
     */
    private fun shouldShowFmPermissionDialog(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            AppSettings.fmPermissionPrompt.isEnabled(this) &&
            AppSettings.fmBackgroundLocationPrompt.isEnabled(this) &&
            viewModel.hasFmDevices &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
    }

    /**
     * Shows the view in a dialog; on dismiss the country id, view and dialog are passed to
     * showBriviNoDismissed.
     */
    private fun showBriviNo(countryId: Int) {
        val activity = this
        val briviNoView = BriviNoView(this, countryId)
        with(
            ContentDialog(
                this,
                briviNoView,
                3
            )
        ) {
            setOnDismissListener {
                showBriviNoDismissed(
                    activity,
                    countryId,
                    briviNoView,
                    it
                )
            }
            show()
        }
    }

    /**
     * Runs on a fresh create only. A battery optimization prompt on Android 12+ ends it early;
     * otherwise at most one prompt from the ordered when below is shown.
     */
    internal fun showColdStartNotificationsIfNeeded() {
        whatsNew = WhatsNewRegistry.modules.firstOrNull { it.isAvailable(application) }

        // Check if battery optimization is active AND autoStart is enabled
        if (VERSION.SDK_INT >= VERSION_CODES.S && !(this.getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(packageName)) {
            if (AutoStartDetectionService.isAutoStartEnabled(this) && AppSettings.BATTERY_OPTIMIZATION_PROMPT.isEnabled(this)) {
                PermissionDialogs.showBatteryOptimizationDialog(this, true)
                return
            }
        }

        // Pro counts as expired when the notice was not yet shown, no pro, superhero or pro access
        // flag is active, and purchases have been checked at least once.
        val proExpired = !AppSettings.PRO_EXPIRED_SHOWN.isEnabled(this) && (AppPreferences.getBoolean(this, AppPreferences.PRO_IS_ACTIVE) || AppPreferences.getBoolean(this, AppPreferences.SUPERHERO_IS_ACTIVE) || AppSettings.PRO_ACCESS_ACTIVE.isEnabled(this)).not() && PurchaseRepository.getInstance(this).lastCheckedPurchases != null

        // When pro expired set the flag for it
        if (proExpired) AppSettings.PRO_EXPIRED_SHOWN.setEnabled(this, true)

        // Without a what's-new module the background bus is watched, so the what's-new follow-up
        // can run on return to the foreground.
        if (whatsNew == null) {
            backgroundStatusChangedSubscription = addSubscription(InBackgroundBus.busInBackgroundChanged().subscribe(::onBackgroundChanged))
        }

        when {
            proExpired -> showProExpiredDialog() // Always highest prio
            // Example: when the improve dialog and the privacy sheet are both due, only the
            // improve dialog is shown this launch, 500 ms later.
            viewModel.shouldShowImproveFMDialog() -> delayHandler.postDelayed({ showImproveFMDialog() }, 500)
            viewModel.shouldShowPrivacyUpdatedBottomSheet() -> delayHandler.postDelayed({ showPrivacyUpdatedBottomsheet() }, 500)
            whatsNew != null -> delayHandler.postDelayed({ whatsNew?.attachToActivity(this, supportFragmentManager) }, 500)
            shouldShowBluetoothPermissionDialog() -> BluetoothPermissionDialog().show(
                supportFragmentManager,
                BluetoothPermissionDialog::class.simpleName
            )
            shouldShowFmPermissionDialog() -> {
                val version = Gson().fromJson(androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
                        .getString(
                            AppSettings.FM_PERMISSION_DEVICE_VERSION.key,
                            Gson().toJson(AppSettings.FM_PERMISSION_DEVICE_VERSION.defaultValue)
                        ), FMDeviceVersion::class.java)
                // In landscape the screen is turned to portrait first, and the dialog waits 500 ms
                // for the new orientation.
                if (isLandscape(this)) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    delayHandler.postDelayed(500L) {
                        BleDeviceDialog(this, version).apply {
                            weakContext = WeakReference(this@MainDrawerActivity)
                        }.show()
                    }
                } else {
                    BleDeviceDialog(this, version).apply {
                        weakContext = WeakReference(this@MainDrawerActivity)
                    }.show()
                }
            }
            // A stored FM TWO update shows a sheet only when it has release notes and no update
            // sheet is open; the stored update is cleared either way.
            AppSettings.FM_TWO_UPDATE.isSet(this) -> {
                val releaseUpdate = Gson().fromJson(androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
                        .getString(
                            AppSettings.FM_TWO_UPDATE.key,
                            Gson().toJson(AppSettings.FM_TWO_UPDATE.defaultValue)
                        ), BleDeviceUpdate::class.java)
                if (releaseUpdate.releasenotes != null && fmDeviceUpdateBottomSheet == null) {
                    val bottomSheet = FmDeviceUpdateBottomSheet(this) { }
                    bottomSheet.showUpdateAvailable(false)
                    bottomSheet.setDeviceType(BleDeviceType.FM_TWO)
                    bottomSheet.bindUpdate(releaseUpdate)
                    bottomSheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    bottomSheet.behavior.skipCollapsed = true
                    bottomSheet.show()
                    fmDeviceUpdateBottomSheet = bottomSheet
                }
                AppSettings.FM_TWO_UPDATE.clear(this)
            }
            // Same as the FM TWO branch for FM ONE updates.
            AppSettings.FM_ONE_UPDATE.isSet(this) -> {
                val releaseUpdate = Gson().fromJson(androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
                        .getString(
                            AppSettings.FM_ONE_UPDATE.key,
                            Gson().toJson(AppSettings.FM_ONE_UPDATE.defaultValue)
                        ), BleDeviceUpdate::class.java)
                if (releaseUpdate.releasenotes != null && fmDeviceUpdateBottomSheet == null) {
                    val bottomSheet = FmDeviceUpdateBottomSheet(this) { }
                    bottomSheet.showUpdateAvailable(false)
                    bottomSheet.setDeviceType(BleDeviceType.FM_ONE)
                    bottomSheet.bindUpdate(releaseUpdate)
                    bottomSheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    bottomSheet.behavior.skipCollapsed = true
                    bottomSheet.show()
                    fmDeviceUpdateBottomSheet = bottomSheet
                }
                AppSettings.FM_ONE_UPDATE.clear(this)
            }
            else -> validateGPSManager.validate(false)
        }
    }

    /**
     * Sets the title and body and shows the snackbar for 3 seconds unless another duration is
     * passed.
     */
    private fun showCustomSnackBar(title: String, text: String = "", duration: Duration = 3.toDuration(DurationUnit.SECONDS)) {
        val snackBar: CustomTitleSnackBar = binding.content.snackBar
        (snackBar.binding.title as TextView).text = title
        snackBar.setBody(text)
        snackBar.setDuration(duration)
        snackBar.show()
    }

    /**
     * Chooses the positive or the neutral texts; nothing is shown once the activity is destroyed.
     */
    private fun showExtraInformationToast(isPositive: Boolean) {
        if (isDestroyed) return
        showCustomSnackBar(
            title = getString(if (isPositive) string.on_a_roll else string.all_good),
            text = getString(if (isPositive) string.together_we_improve_app else string.still_wanna_help_check_privacy)
        )
    }

    private fun showFacebookMigrationIfNeeded() {
        if (viewModel.shouldShowFacebookMigrationDialog()) {
            val facebookRemovalDialog = FacebookMigrationDialog(this)
            facebookRemovalDialog.show()
        }
    }

    /**
     * An accepted choice shows the positive message and a denied one the neutral message; any
     * other choice shows nothing.
     */
    private fun showImproveFMDialog() {
        LoggerHolder.logger.info("Improve FM dialog show")
        val dialog = ImproveFMDialog()

        dialog.onChoiceCallback = {
            when (it) {
                ImproveFMChoice.ACCEPTED -> showExtraInformationToast(true)
                ImproveFMChoice.DENIED -> showExtraInformationToast(false)
                else -> {
                    // Do nothing
                }
            }
        }
        dialog.show(supportFragmentManager, "ImproveFMDialog")
    }

    /**
     * The check timestamp is updated on every call, while the shown flag is set only when the
     * dialog appears.
     */
    private fun showNavigateToCalendarProDialogIfNeeded() {
        if (viewModel.shouldShowNavigateToCalendarProDialog()) {
            val infoDialog = NavigateToCalendarProDialog(this) {
                startActivity(Intent(this, ProPurchaseActivity::class.java))
            }
            infoDialog.show()
            viewModel.setNavigateToCalendarDialogShown()
        }
        viewModel.setNavigateToCalendarProCheckTimestamp()
    }

    private fun showPrivacyUpdatedBottomsheet() {
        PrivacyUpdatedBottomSheet(this).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            show()
        }
    }

    /**
     * Users who had an FM TWO paired get texts that mention it; others get the general expired
     * texts.
     */
    private fun showProExpiredDialog() {
        val fmDeviceManager: BleDeviceManager = BleDeviceManager.getInstance(this)
        val wasFmTwo = fmDeviceManager.pairedTypes.contains(FMDeviceVersion.TWO)
        val expiredTitle = if (wasFmTwo) string.your_pro_subscription_is_expired_two else string.your_pro_subscription_is_expired
        val expiredText = if (wasFmTwo) string.pro_expired_with_two else string.thanks_for_the_support

        val popupViewController = TextPopupViewController(
            this,
            getString(expiredTitle),
            SpannableString.valueOf(getString(expiredText))
        )

        val popupView = PopupView<PopupMessageBinding>(this, popupViewController, 3)
        popupView.setOnDismissListener {
            proExpiredPopupView = null
        }
        popupView.show()

        proExpiredPopupView = popupView
    }

    /**
     * Opens onboarding only for pro users who have not seen it yet.
     */
    private fun showProOnboardingIfNeeded() {
        if (viewModel.isUserPro(this).not() || AppSettings.PRO_ONBOARDING_SHOWN.isEnabled(this)) return
        startActivity(Intent(this, ProOnboardingActivity::class.java))
    }

    /**
     * Each call builds a new rating sheet for the report and replaces the stored reference.
     */
    private fun showRateWrongWayDriverBottomsheet(report: BaseReport) {
        if (isDestroyed) return
        wrongWayDriverBottomSheet = WrongWayDriverBottomSheet(this, ReportDependencies.from(this), report).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            show()
        }
    }

    private fun showRatingPopup() {
        // The application context is used when available, with the activity as fallback.
        val context: Context = this.applicationContext ?: this

        // create ReviewManager
        val manager: ReviewManager = ReviewManagerFactory.create(context)
        // launch Review flow
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                val reviewInfo: ReviewInfo = request.result ?: return@addOnCompleteListener
                // Success only means the review flow finished; the Play review API does not tell
                // whether the user left a review.
                manager.launchReviewFlow(this, reviewInfo).addOnCompleteListener { flow ->
                    if (flow.isSuccessful) {
                        val logger = AppLogger.getLogger()
                        logger?.info("Review succeeded")
                        try {
                            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("Review succeeded")
                        } catch (e: IllegalStateException) {
                            print("Exception logging to firebase crashlytics")
                        }
                    } else {
                        with("Failed to launchReviewFlow with exception: ${flow.exception}") {
                            val logger = AppLogger.getLogger()
                            try {
                                logger?.error(this)
                                print(this)
                            } catch (e: StackOverflowError) {
                                // Logging failures are ignored
                            }
                            try {
                                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(this)
                            } catch (e: IllegalStateException) {
                                print("Exception logging to firebase crashlytics")
                            }
                        }
                    }
                }
            } else {
                with("Failed to launchReviewFlow with exception: ${request.exception}") {
                    val logger = AppLogger.getLogger()
                    try {
                        logger?.error(this)
                        print(this)
                    } catch (e: StackOverflowError) {
                        // Logging failures are ignored
                    }
                    try {
                        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(this)
                    } catch (e: IllegalStateException) {
                        print("Exception logging to firebase crashlytics")
                    }
                }
            }
        }
    }

    /**
     * Confirming stops the current route and closes the dialog; cancelling only closes it.
     */
    private fun showRouteCancelationDialog() {
        ConfirmDialog(
            this,
            getString(string.stop_route_question),
            null,
            true,
            getString(string.stop_route_confirmation),
            getString(string.cancel),
            null,
            { confirmDialog ->
                RouteManager.getInstance(this).stopRoute(false)
                confirmDialog.dismiss()
            }, { it.dismiss() }).show()
    }

    /**
     * The alert sheet opens expanded but may be collapsed, unlike the rating sheet.
     */
    private fun showWrongWayDriverAlertBottomsheet() {
        if (isDestroyed) return
        wrongWayDriverAlertBottomSheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        wrongWayDriverAlertBottomSheet.behavior.skipCollapsed = false
        wrongWayDriverAlertBottomSheet.show()
    }

    /**
     * Starts the menu alert animation for either animated vector type; any other drawable is left
     * as is.
     */
    private fun startAnimation() {
        when (val drawable = binding.content.animationContainer.animationImage.drawable) {
            is androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat -> drawable.start()
            is AnimatedVectorDrawable -> drawable.start()
        }
    }

    /**
     * Starts the base service if it is not running, as a foreground service on Android 8 and
     * later.
     */
    private fun startBaseServiceIfNeeded() {
        if (TalririxBaseService.isRunning.not()) {
            if (VERSION.SDK_INT >= VERSION_CODES.O) {
                startForegroundService(Intent(this, TalririxBaseService::class.java))
            } else {
                startService(Intent(this, TalririxBaseService::class.java))
            }
        }
    }

    /**
     * Users with devices go to the device screen, others to pairing; SINGLE_TOP reuses a copy
     * already on top.
     */
    private fun startFMDeviceActivity() =
        startActivity(Intent(this, if (viewModel.hasFmDevices) DeviceActivity::class.java else TalririxDevicePairingActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        })

    /**
     * Each guard returns silently: focus mode off, a what's-new module present, LBA dialog
     * showing, HUD not allowed by the launch intent, or user not pro.
     */
    private fun startFocusMode(context: Context, reason: HUDActivity.AutoStartMode = HUDActivity.AutoStartMode.MANUAL) {
        if (!AppSettings.FOCUS_MODE.isEnabled(this)) {
            return
        }
        if (whatsNew != null) {
            return
        }
        if (lbaDialog?.isShowing == true) {
            return
        }
        if (!allowedToOpenHud) {
            return
        }
        if (!viewModel.isUserPro(context)) {
            return
        }
        startActivity(Intent(this, HUDActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            putExtra("extra_open_reason", reason.description)
        })
    }

    /**
     * Request 1840 disconnects the GPS client if connected, 10293 logs the update flow result, and
     * 19943 passes the data to the account manager with a callback into this activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1840 -> {
                val manager = validateGPSManager
                val client: GoogleApiClient? = manager.googleApiClient
                if (client != null && client.isConnected) {
                    client.disconnect()
                }
            }
            10293 -> {
                InAppUpdateManager.getInstance(this)
                if (requestCode == 10293) {
                    when (resultCode) {
                        RESULT_OK -> UpdateLog.logger.info("Update flow success initiating update!")
                        RESULT_CANCELED -> UpdateLog.logger.info("Update flow cancelled by user! Result code: $resultCode")
                        else -> UpdateLog.logger.info("Update flow failed! Result code: $resultCode")
                    }
                }
            }
            19943 -> ResultManager.getInstance(this).handleActivityResult(this, data, MainDrawerResultCallback(this))
        }
    }

    /**
     * Priority: close an open drawer, else offer to cancel the current route, else show the back
     * dialog if enabled, else broadcast app close. The CLOSED launch state is posted on every
     * press, even when only the drawer closed.
     */
    override fun onBackPressed() {
        val drawerOpen = binding.root.isDrawerOpen(GravityCompat.START)
        when {
            drawerOpen -> binding.root.closeDrawers()
            RouteManager.getInstance(this).getCurrentRoute() != null -> showRouteCancelationDialog()
            AppSettings.SHOW_DIALOG_ON_BACK.isEnabled(this) -> WrongWayDialog(this).show()
            else -> sendBroadcast(Intent(getString(R.string.intent_close_app)))
        }
        appLaunchStateBus.post(AppLaunchState.CLOSED)
    }

    /**
     * Called by the base class to build the binding that binding returns.
     */
    override fun createBinding(): MainDrawerBinding = MainDrawerBinding.inflate(layoutInflater)

    /**
     * Order matters: the content view before the binding is used, and the onboarding launcher
     * before checkIfTutorialIsNeededAndStartCorrectActivity launches it.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val root = binding.root
        setContentView(root)
        setSupportActionBar(binding.mainContent.appBar.toolbar)
        setTransparentStatusBar()
        setupObservers()
        setUpSharedPrefListener()
        onboardingActivityResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityCallbacks(2, this, root)
        )
        checkIfTutorialIsNeededAndStartCorrectActivity()

        val manager = topNotificationManager
        // New text slides in after 400 ms and out at 2900 ms, so it stays about 2.5 seconds.
        manager.onNotificationText = { text: String ->
            val textView = binding.mainContent.topNotificationTextView
            textView.isShowingNotification = true
            textView.text = text
            textView.animationHandler.postDelayed(ShowNotificationTask(textView, 1), 400L)
            textView.animationHandler.postDelayed(HideNotificationTask(textView, 1), 2900L)
        }
        // Stored in the manager, so onDestroy can clear all three at once.
        manager.subscriptions.add(ReportedBus.busUserReportedEvent.subscribe(ReportEventHandlers(manager, 9)))
        manager.subscriptions.add(busSprintChanged.subscribe(StatisticsEventHandlers(manager, 15)))
        manager.subscriptions.add(busHighestSpeedChanged.subscribe(BusEventHandlers(manager, 3)))

        // The loader must be set before MapLibre.getInstance so the map library loads through it.
        // onDestroy resets it to null.
        LibraryLoader.setLibraryLoader(customLibraryLoader)
        MapLibre.getInstance(baseContext)
        val intent = this.intent

        // A purchase deep link records its source before opening the purchase screen.
        if (intent.hasExtra("proPurchase")) {
            Analytics.logEvent("pro - purchase - opened", StringParam("source", "deeplink"))
            AppSettings.PRO_PURCHASE_SOURCE.setValue(this, "deeplink")
            startActivity(Intent(this, ProPurchaseActivity::class.java))
        }

        if (intent.hasExtra("fmDevice")) {
            startFMDeviceActivity()
        }

        val extras = intent.extras
        if (extras != null) {
            if (extras.getBoolean("AUTOSTART_KEY", false)) {
                startActivity(
                    Intent(this, SettingsActivity::class.java).putExtra(
                        "auto_start_key",
                        true
                    )
                )
            }
            if (intent.hasExtra("lba")) {
                // An lba extra that is missing or not an LBA returns from onCreate here, so the
                // setup below (tabs, action bar, prompts) does not run.
                val lba = extras.getParcelable<Parcelable>("lba") as? LBA ?: return
                val dialog = LbaDialog(this, android.R.style.Theme_Light)
                dialog.lba = lba
                dialog.show()
                lbaDialog = dialog
            }

            if (intent.hasExtra("SHOW_HUD_KEY")) {
                // Lets startFocusMode open the HUD for this launch.
                allowedToOpenHud = extras.getBoolean("SHOW_HUD_KEY")
            }
        }

        // Tabs first, so the initial page callback runs before the action bar is wired.
        setUpMainTabs()
        setUpActionBar()

        val dashboardSignalView = binding.mainContent.dashboardSignalView
        // A dismissal by the user marks the card dismissed and hides it through onEventListener.
        dashboardSignalView.fragmentManager = supportFragmentManager
        dashboardSignalView.gestureDetector =
            GestureDetectorCompat(dashboardSignalView.context, DashboardGestureListener(false))
        // A card the user rated or drove past is dismissed and hidden.
        dashboardSignalView.onEventListener = { dashboardSignalView.isDismissed = true; dashboardSignalView.hide() }

        // Prompts run only on a fresh start, not after recreation from saved state.
        if (bundle == null) {
            showColdStartNotificationsIfNeeded()
            showFacebookMigrationIfNeeded()
        }

        val citsNumber = AppPreferences.CITS_NUMBER.getValue(this)
        // A stored CITS number is shown as a long toast with the formatted value.
        if (!TextUtils.isEmpty(citsNumber)) {

            if (!isDestroyed) {
                Toast.makeText(this, "${getString(R.string.cits_url)}: ${CitsUtils.format(citsNumber)}", Toast.LENGTH_LONG).show()
            }
        }



        // Posted once setup is done; onBackPressed posts CLOSED.
        appLaunchStateBus.post(AppLaunchState.LAUNCHED)

        // Show the location permission dialog if needed
        if (PermissionChecks.isLocationCheckEnabled()) if (AppSettings.SHOW_LOCATION_PERMISSION_DIALOG.isEnabled(this) || intent.hasExtra("LOCATION_PERMISSION_INVALID")) {
            // Also sets the shared flag so onPause starts tracking whether background location is
            // still missing.
            PermissionDialogs.showBackgroundLocationDialog(intent.hasExtra("LOCATION_PERMISSION_INVALID"), this)
            shouldCheckLocationPermissionOnPause = true
        }

        // Launches from the avoidance notification open the thanks or award screen.
        if (intent?.extras != null && intent?.hasExtra("socratesNotificationPressed") == true)
            onSocratesAvoidanceNotificationClicked()

        // Enabled on every create, recreation included.
        enableWDWIfNeeded()

        checkForUpdate()

        checkForFocusMode()

        setupEventObserver()

        // Loads route suggestions in the view model's own scope, separate from the activity.
        melsaVikViewModel.viewModelScope.launch {
            melsaVikViewModel.getRouteSuggestions()
        }

        setupMelsaVikEventObserver()

        // Both checks run on every create, and each decides inside whether to show anything.
        viewModel.showTalveRaActivatedScreenIfNeeded()

        showNavigateToCalendarProDialogIfNeeded()
    }

    override fun onDestroy() {
        // Runs only when the activity is finishing and not closed by a global event (mIsClosing); the logs
        // below treat this case as a swipe out of recents.
        if (isFinishing && !mIsClosing) {
            // The closed notification is offered once: the setting is turned off before it is
            // posted.
            if (AppSettings.SHOW_CLOSED_NOTIFICATION.isEnabled(this)) {
                AppSettings.SHOW_CLOSED_NOTIFICATION.setEnabled(this, false)
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                    val context: Context = this
                    val notificationManager = NotificationManagerCompat.from(context)

                    val text = context.getString(R.string.recent_app_description, context.getString(R.string.app_name))

                    // An ongoing notification with a restart action to the launcher; tapping its
                    // body sends a cancel broadcast. Each PendingIntent takes the next request
                    // code, so the two do not replace each other under FLAG_CANCEL_CURRENT.
                    val notification: Notification = NotificationCompat.Builder(context, "FMCore-Alerts")
                        .setSmallIcon(R.drawable.ic_fm_notified)
                        .setContentTitle(getString(R.string.app_is_closed, getString(R.string.app_name)))
                        .setContentText(text)
                        .setWhen(System.currentTimeMillis())
                        .setOngoing(true)
                        .setColor(resources.getColor(R.color.permanent_notification_color))
                        .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                        .addAction(
                            R.drawable.ic_action_replay,
                            getString(R.string.action_restart),
                            PendingIntent.getActivity(
                                context,
                                NotificationIds.requestCodeCounter++,
                                Intent(context, LauncherActivity::class.java),
                                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
                            )
                        ).setContentIntent(
                            PendingIntent.getBroadcast(
                                context,
                                NotificationIds.requestCodeCounter++,
                                Intent("cancelClosedNotification"),
                                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
                            )
                        ).build()
                    // Posted under the same id as CLOSED_NOTIFICATION_ID, so it replaces any
                    // earlier copy.
                    notificationManager.notify(78624, notification)

                } else {
                    DimensionUtils.getLogger()?.info("No 'POST_NOTIFICATIONS' permission; Can't show NotificationForFMClosedThroughRecents")

                    try {
                        FirebaseCrashlytics.getInstance().log("No 'POST_NOTIFICATIONS' permission; Can't show NotificationForFMClosedThroughRecents")
                    } catch (e: IllegalStateException) {
                        DimensionUtils.logError("Exception logging to firebase crashlytics")
                    }
                }
            }

            // Closing through recents also sends the app-wide close broadcast.
            sendBroadcast(Intent(getString(R.string.intent_close_app)))

            DimensionUtils.getLogger()?.info("App closed by swiping out of recents.")

            try {
                FirebaseCrashlytics.getInstance().log("App closed by swiping out of recents.")
            } catch (e: IllegalStateException) {
                DimensionUtils.logError("Exception logging to firebase crashlytics")
            }
        }
        // This cleanup runs on every destroy, configuration changes included.
        binding.drawerMenu.adapter = null
        val manager = topNotificationManager
        manager.onNotificationText = null
        manager.subscriptions.clear()
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this)
        binding.mainContent.viewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
        fmDeviceUpdateBottomSheet?.dismiss()
        // Matches the loader set in onCreate.
        LibraryLoader.setLibraryLoader(null)
        hideWrongWayDriverAlertBottomsheet()
        hideRateWrongWayDriverBottomsheet()
        super.onDestroy()
    }

    /**
     * setIntent makes later intent reads, such as in onResume, see the new intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        checkIntent(intent)
    }

    /**
     * Drops pending delayed prompts, cancels open dialogs and deactivates InformationState, whose
     * subscription onResume adds again.
     */
    override fun onPause() {
        super.onPause()
        delayHandler.removeCallbacksAndMessages(null)
        parkingTransactionSummaryDialog?.cancel()
        batteryLowDialog?.cancel()
        val informationState = InformationState.getInstance(this)
        informationState.isActive = false
        informationState.states.clear()
        informationState.subscriptions.clear()
        // Background location permission exists from Android 10, so the state is recorded only
        // there.
        if (shouldCheckLocationPermissionOnPause && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            locationPermissionWasInvalidOnPause =
                !LocationPermission.hasPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
    }

    /**
     * For each background location entry whose result is not granted (0 is PERMISSION_GRANTED),
     * the dialog is shown again; the size check skips missing results.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return
        }
        var i = 0
        for (str in permissions) {
            val index = i + 1
            if (str == Manifest.permission.ACCESS_BACKGROUND_LOCATION && grantResults.size > i && grantResults[i] != 0) {
                PermissionDialogs.showBackgroundLocationDialog(false, this)
            }
            i = index
        }
    }

    /**
     * Re-establishes menu, service, subscriptions, toolbar extras and status bar padding, then
     * handles intent extras and permission feedback.
     */
    override fun onResume() {
        super.onResume()
        setupDrawerMenu()
        startBaseServiceIfNeeded()
        setUpSubscriptions()
        setUpTestManager()
        setupLogView()
        setupStatusbar()
        checkRegisterFriendCode(this)
        enableHypervisorDebugging()
        enableTestManager()
        // The smile animation plays only while the dashboard is visible.
        if (dashboardFragment.isVisible) {
            val smileyView = (dashboardFragment.binding as DashboardBinding?)?.smileyView
            smileyView?.animateSmile()
        }

        val informationState = InformationState.getInstance(this)
        informationState.isActive = true
        // Added on each resume and cleared in onPause, so one subscription is active at a time.
        informationState.subscriptions.add(
            InformationStateBus.getBusInformationState().subscribe(BusEventHandlers(informationState, 1))
        )
        informationState.refresh()

        if (intent.extras != null && intent.hasExtra("Parking4411TransactionSummary")) {
            // The !! throws if the extra is not a Parking4411Session.
            val parking4411Session: Parking4411Session = intent.getParcelableExtra("Parking4411TransactionSummary")!!
            showParking4411TransactionSummary(parking4411Session)
        }
        // This setting forces the reports tab on each resume.
        if (AppSettings.OPEN_REPORTS_OVERVIEW.isEnabled(this)) {
            setCurrentTab(reportsOverviewFragment)
        }

        checkIfThereAreUpdatesDownloaded()

        checkIfFriendCodeIsRequested()

        // The toast shows only if the permission was missing at pause and is granted now.
        if (locationPermissionWasInvalidOnPause && LocationPermission.hasPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) && !isDestroyed) {
            Toast.makeText(this, getString(R.string.location_permission_granted_success), Toast.LENGTH_LONG).show()
        }
        locationPermissionWasInvalidOnPause = false

        // Runs at the end of every resume.
        viewModel.sendAlert()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only these three keys rebuild the menu; other preference changes are ignored.
        if (key == AppSettings.SETTINGS_ORDER.key || key == PreferenceKeys.PREFERENCE_ALERT_ENABLED.key || key == PreferenceKeys.TRANSPORT_ICONS_ORDER.key) {
            populateMenuItems()
        }
    }

    /**
     * For pro users a task runs 5 seconds after start, unless onPause cancels it first.
     */
    override fun onStart() {
        super.onStart()
        if (viewModel.isUserPro(this)) {
            delayHandler.postDelayed(MainDrawerTasks(this, 0), 5000L)
        }
    }

    // A new bottom sheet is built on every access
    private val userPinBottomSheet: UserPinBottomSheet
        get() = UserPinBottomSheet(this, viewModel.isUserPro(this)) {
            // Resets the clicked flag so the observer does not open the sheet again.
            viewModel.userPinClicked(false)
        }

    // Clicks on the logged-out popup are consumed without any action
    private fun onLogOutViewClicked(view: View) {
    }

    /**
     * Clears the reference so onLoginResult does not dismiss a closed popup.
     */
    private fun onLogOutDialogDismissed(dialog: DialogInterface) {
        loggedOutPopupView = null
    }

    /**
     * Clears the reference to the closed expired popup.
     */
    private fun onProExpiredDialogDismissed(dialog: DialogInterface) {
        proExpiredPopupView = null
    }

    private fun enableWDWIfNeeded() {
        // Turns on the wrong-way driver watcher singleton for this context.
        val instance = WrongWayDriverWatcher.getInstance(this@MainDrawerActivity)
        instance.enable()
    }

    /**
     * Hides the custom snackbar in the main content.
     */
    private fun hideCustomSnackBar() {
        binding.mainContent.customSnackBar.hide()
    }

    /**
     * Sets the plain menu icon, used when there is no alert for the menu.
     */
    internal fun resetHamburgerMenu() {
        binding.mainContent.actionBar.hamburgerButton.setImageResource(R.drawable.ic_menu)
    }

    /**
     * Shows a dialog for each achievement event.
     */
    private fun onAchievementAchieved(achievement: Achievement) {
        AchievementDialog(this, achievement).show()
    }

    /**
     * Driving and idle-while-driving enlarge the report button; every other state shrinks it.
     */
    private fun onDriveStateChanged(driveState: DriveState) {
        val isDriving = driveState == DriveState.DRIVING || driveState == DriveState.IDLE_WHILE_DRIVING
        resizeReportButton(isDriving)
    }

    /**
     * Public entry that switches to the map tab without animation.
     */
    fun openMapTab() = setCurrentTab(mapFragment)

    /** Shows the summary of an ended parking session (the parking map, or the extra the HUD and the parking screen pass). */
    fun showParking4411TransactionSummary(session: Parking4411Session) {
        // A previous summary is closed first, and the extra is removed so onResume does not show
        // the summary again.
        parkingTransactionSummaryDialog?.dismiss()
        parkingTransactionSummaryDialog = ParkingTransactionSummaryDialog(this, session).also { it.show() }
        intent.removeExtra("Parking4411TransactionSummary")
    }
}

// region helpers

private fun Context.showHypervisorDebugDialog() {
    // Shows the hypervisor debug dialog for any context.
    HypervisorDebugDialog(this).show()
}

private fun MainDrawerActivity.showRouteDialog() {
    // Shows the route dialog over this activity.
    route.RouteDialog(this).show()
}

// endregion

// The what's-new checks read the user facts as userData.
private val UserConfiguration.userData get() = userInfo

// Whether the screen is upright (portrait) or on its side (landscape).
private fun isPortrait(context: Context) = context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
/**
 * Square or undefined orientations count as neither portrait nor landscape.
 */
private fun isLandscape(context: Context) = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
