package nl.talririx.controllers.activities.main

import text.Analytics
import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import androidx.viewpager2.widget.ViewPager2
import animations.HideNotificationTask
import animations.ShowNotificationTask
import appdialogs.WrongWayDialog
import callbacks.ActivityCallbacks
import com.google.android.gms.common.api.GoogleApiClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mapbox.mapboxsdk.LibraryLoader
import com.mapbox.mapboxsdk.Mapbox
import dagger.hilt.android.AndroidEntryPoint
import databinding.DashboardBinding
import databinding.MainDrawerBinding
import devices.FmDeviceUpdateBottomSheet
import dialogs.LbaDialog
import dialogs.LbaDialogBattery
import fragments.DashboardFragment
import fragments.ReportsOverviewFragment
import gestures.DashboardGestureListener
import information.InformationState
import kotlinx.coroutines.launch
import logging.UpdateLog
import logs.DimensionUtils
import maps.CustomLibraryLoader
import nl.talririx.R
import nl.talririx.controllers.activities.launcher.LauncherActivity
import nl.talririx.controllers.activities.settings.SettingsActivity
import nl.talririx.features.bledevices.views.activities.DeviceActivity
import nl.talririx.features.bledevices.views.activities.TalririxDevicePairingActivity
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.features.pro.purchase.ProPurchaseActivity
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.models.eventbuses.StatisticsBus
import nl.talririx.lba.model.LBA
import nl.talririx.lba.task.BusEventHandlers
import nl.talririx.models.eventbuses.AppLaunchState
import nl.talririx.models.eventbuses.InformationStateBus
import nl.talririx.models.eventbuses.ReportedBus
import nl.talririx.models.eventbuses.getAppLaunchStateBus
import nl.talririx.services.parking.model.common.Parking4411Session
import parking.ParkingTransactionSummaryDialog
import permissions.LocationPermission
import preferences.AppPreferences
import reports.ReportEventHandlers
import results.ResultManager
import routing.RouteManager
import stats.StatisticsEventHandlers
import update.InAppUpdateManager
import utils.AppSettings
import utils.CitsUtils
import utils.NotificationIds
import utils.PermissionChecks
import utils.PermissionDialogs
import app.notification.PreferenceKeys
import whatsnew.WhatsNew

@AndroidEntryPoint
class MainDrawerActivity :  Hilt_MainDrawerActivity<MainDrawerBinding>(), SharedPreferences.OnSharedPreferenceChangeListener  {

    private var lbaDialog: LbaDialog? = null
    private var parkingTransactionSummaryDialog: ParkingTransactionSummaryDialog? = null
    private var batteryLowDialog: LbaDialogBattery? = null
    private var fmDeviceUpdateBottomSheet: FmDeviceUpdateBottomSheet? = null
    private var whatsNew: WhatsNew? = null

    private val reportsOverviewFragment = ReportsOverviewFragment()
    val dashboardFragment = DashboardFragment()

    private var allowedToOpenHud = false

    private var onboardingActivityResult: ActivityResultLauncher<Intent>? = null

    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
    }

    private val delayHandler = Handler()

    private val customLibraryLoader = CustomLibraryLoader()

    private fun startFMDeviceActivity() =
        startActivity(Intent(this, if (viewModel.hasFmDevices) DeviceActivity::class.java else TalririxDevicePairingActivity::class.java).apply {
            // SINGLE_TOP avoids a duplicate when the device screen is already on top.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        })

    /**
     * Each check returns without a message. The HUD opens only if focus mode is on, no WhatsNew or
     * LBA dialog is showing, the launch intent set SHOW_HUD_KEY to true and the user is pro.
     */
    private fun startFocusMode(context: Context, reason: HUDActivity.OpenReason = HUDActivity.OpenReason.MANUAL) {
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
            // Brings an existing HUDActivity to the front instead of stacking a second one.
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            putExtra("extra_open_reason", reason.value)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 1840 closes the GoogleApiClient of the GPS manager once its result returns.
            1840 -> {
                val manager = validateGPSManager
                val client: GoogleApiClient? = manager.googleApiClient
                if (client != null && client.isConnected) {
                    client.disconnect()
                }
            }
            // The update flow result is only logged.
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
            19943 -> ResultManager.getInstance(this).handleResult(this, data, MainDrawerResultCallback(this))
        }
    }

    override fun onBackPressed() {
        val drawerOpen = binding.root.isDrawerOpen(GravityCompat.START)
        when {
            drawerOpen -> binding.root.closeDrawers()
            // An active route takes priority: back asks to cancel it instead of leaving the app.
            RouteManager.getInstance(this).getActiveRoute() != null -> showRouteCancelationDialog()
            AppSettings.SHOW_DIALOG_ON_BACK.isEnabled(this) -> WrongWayDialog(this).show()
            else -> sendBroadcast(Intent(getString(R.string.intent_close_app)))
        }
        // Posted after every back press, including one that only closes the drawer or opens a
        // dialog.
        getAppLaunchStateBus().post(AppLaunchState.CLOSED)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val root = binding.root
        // The toolbar lives inside root, so the content view must be set before
        // setSupportActionBar.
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
        manager.onNotificationText = { text: String ->
            val textView = binding.mainContent.topNotificationTextView
            textView.isShowingNotification = true
            textView.text = text
            textView.animationHandler.postDelayed(ShowNotificationTask(textView, 1), 400L)
            textView.animationHandler.postDelayed(HideNotificationTask(textView, 1), 2900L)
        }
        manager.subscriptions.add(ReportedBus.busUserReportedEvent.subscribe(ReportEventHandlers(manager, 9)))
        manager.subscriptions.add(StatisticsBus.busSprintChanged.subscribe(StatisticsEventHandlers(manager, 15)))
        manager.subscriptions.add(StatisticsBus.busHighestSpeedChanged.subscribe(BusEventHandlers(manager, 3)))

        // The loader must be set before Mapbox.getInstance so the map library loads through it.
        // onDestroy resets it to null.
        LibraryLoader.setLibraryLoader(customLibraryLoader)
        Mapbox.getInstance(baseContext)
        val intent = this.intent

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
                // If the extra is not an LBA, onCreate returns here, so the tabs, action bar,
                // location dialog and everything after this point are not set up.
                val lba = extras.getParcelable<Parcelable>("lba") as? LBA ?: return
                val dialog = LbaDialog(this)
                dialog.lba = lba
                dialog.show()
                lbaDialog = dialog
            }

            if (intent.hasExtra("SHOW_HUD_KEY")) {
                allowedToOpenHud = extras.getBoolean("SHOW_HUD_KEY")
            }
        }

        setUpMainTabs()
        setUpActionBar()

        val dashboardSignalView = binding.mainContent.dashboardSignalView
        dashboardSignalView.fragmentManager = supportFragmentManager
        dashboardSignalView.gestureDetector =
            GestureDetectorCompat(dashboardSignalView.context, DashboardGestureListener(false))

        // A null bundle means a fresh start, not recreation after a configuration change, so these
        // prompts are not repeated on rotation.
        if (bundle == null) {
            showColdStartNotificationsIfNeeded()
            showFacebookMigrationIfNeeded()
        }

        val citsNumber = AppPreferences.CITS_NUMBER.getValue(this)
        if (!TextUtils.isEmpty(citsNumber)) {

            if (!isDestroyed) {
                Toast.makeText(this, "${getString(R.string.cits_url)}: ${CitsUtils.format(citsNumber)}", Toast.LENGTH_LONG).show()
            }
        }



        getAppLaunchStateBus().post(AppLaunchState.LAUNCHED)

        // Show the location permission dialog if needed
        if (PermissionChecks.isLocationCheckEnabled()) if (AppSettings.SHOW_LOCATION_PERMISSION_DIALOG.isEnabled(this) || intent.hasExtra("LOCATION_PERMISSION_INVALID")) {
            PermissionDialogs.showBackgroundLocationDialog(intent.hasExtra("LOCATION_PERMISSION_INVALID"), this)
            // Makes onPause record whether background location is still missing.
            shouldCheckLocationPermissionOnPause = true
        }

        if (intent?.extras != null && intent?.hasExtra("socratesNotificationPressed") == true)
            onSocratesAvoidanceNotificationClicked()

        enableWDWIfNeeded()

        checkForUpdate()

        checkForFocusMode()

        setupEventObserver()

        melsaVikViewModel.viewModelScope.launch {
            melsaVikViewModel.getRouteSuggestions()
        }

        setupMelsaVikEventObserver()

        viewModel.showTalveRaActivatedScreenIfNeeded()

        showNavigateToCalendarProDialogIfNeeded()
    }

    override fun onDestroy() {
        // Runs only when the activity is finishing and not through finishedByGlobalEvent; the logs
        // below treat this case as a swipe out of recents.
        if (isFinishing && !finishedByGlobalEvent) {
            if (AppSettings.SHOW_CLOSED_NOTIFICATION.isEnabled(this)) {
                // Cleared before posting so the closed notification appears at most once until the
                // setting is enabled again.
                AppSettings.SHOW_CLOSED_NOTIFICATION.setEnabled(this, false)
                // 0 is PackageManager.PERMISSION_GRANTED.
                if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == 0) {
                    val context: Context = this
                    val notificationManager = NotificationManagerCompat.from(context)

                    val text = context.getString(R.string.recent_app_description, context.getString(R.string.app_name))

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
                                NotificationIds.requestCode++,
                                Intent(context, LauncherActivity::class.java),
                                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
                            )
                        ).setContentIntent(
                            PendingIntent.getBroadcast(
                                context,
                                NotificationIds.requestCode++,
                                Intent("cancelClosedNotification"),
                                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
                            )
                        ).build()
                    // A fixed id means a second close replaces the earlier notification instead of
                    // stacking a new one.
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

            sendBroadcast(Intent(getString(R.string.intent_close_app)))

            DimensionUtils.getLogger()?.info("App closed by swiping out of recents.")

            try {
                FirebaseCrashlytics.getInstance().log("App closed by swiping out of recents.")
            } catch (e: IllegalStateException) {
                DimensionUtils.logError("Exception logging to firebase crashlytics")
            }
        }
        // Teardown mirrors onCreate: the notification callback, bus subscriptions, preference
        // listener and page callback registered there are released here.
        binding.drawerMenuList.adapter = null
        val manager = topNotificationManager
        manager.onNotificationText = null
        manager.subscriptions.clear()
        // Stops preference changes from reaching this activity after destruction.
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this)
        binding.mainContent.viewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
        fmDeviceUpdateBottomSheet?.dismiss()
        LibraryLoader.setLibraryLoader(null)
        hideWrongWayDriverAlertBottomsheet()
        hideRateWrongWayDriverBottomsheet()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        checkIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // A null token removes every pending callback, including the MainDrawerTasks posted in
        // onStart, so it cannot run after the activity is paused.
        delayHandler.removeCallbacksAndMessages(null)
        parkingTransactionSummaryDialog?.cancel()
        batteryLowDialog?.cancel()
        val informationState = InformationState.getInstance(this)
        informationState.isActive = false
        informationState.states.clear()
        informationState.subscriptions.clear()
        // ACCESS_BACKGROUND_LOCATION exists only from API 29 (Q). The result is compared in
        // onResume to detect a grant made while paused.
        if (shouldCheckLocationPermissionOnPause && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            locationPermissionWasInvalidOnPause =
                !LocationPermission.hasPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Background location is a separate permission only from API 29 (Q).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return
        }
        // Walks permissions and grantResults in step. The size check covers an interrupted
        // request, which delivers empty arrays.
        var i = 0
        for (str in permissions) {
            val index = i + 1
            // Any value other than 0 (PERMISSION_GRANTED) means denied, so the background location
            // dialog is shown again.
            if (str == Manifest.permission.ACCESS_BACKGROUND_LOCATION && grantResults.size > i && grantResults[i] != 0) {
                PermissionDialogs.showBackgroundLocationDialog(false, this)
            }
            i = index
        }
    }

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
        // The dashboard binding may be null when the fragment has no view, so the smile is only
        // animated when it is visible.
        if (dashboardFragment.isVisible) {
            val smileyView = (dashboardFragment.binding as DashboardBinding?)?.smileyView
            smileyView?.animateSmile()
        }

        // Reverses the clearing done in onPause. Because onPause empties the subscriptions, adding
        // one on each resume never leaves duplicates.
        val informationState = InformationState.getInstance(this)
        informationState.isActive = true
        informationState.subscriptions.add(
            InformationStateBus.BusInformationState.subscribe(BusEventHandlers(informationState, 1))
        )
        informationState.refresh()

        if (intent.extras != null && intent.hasExtra("Parking4411TransactionSummary")) {
            val parking4411Session: Parking4411Session = intent.getParcelableExtra("Parking4411TransactionSummary")!!
            showParking4411TransactionSummary(parking4411Session)
        }
        if (AppSettings.OPEN_REPORTS_OVERVIEW.isEnabled(this)) {
            setCurrentTab(reportsOverviewFragment)
        }

        checkIfThereAreUpdatesDownloaded()

        checkIfFriendCodeIsRequested()

        // Shows the toast only when background location was missing at pause and is granted now.
        // The flag is reset below, so the toast appears once.
        if (locationPermissionWasInvalidOnPause && LocationPermission.hasPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) && !isDestroyed) {
            Toast.makeText(this, getString(R.string.location_permission_granted_success), Toast.LENGTH_LONG).show()
        }
        locationPermissionWasInvalidOnPause = false

        viewModel.sendAlert()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only these three keys change the drawer menu contents. Other preference changes are
        // ignored.
        if (key == AppSettings.SETTINGS_ORDER.key || key == PreferenceKeys.PREFERENCE_ALERT_ENABLED.key || key == PreferenceKeys.TRANSPORT_ICONS_ORDER.key) {
            populateMenuItems()
        }
    }

    override fun onStart() {
        super.onStart()
        // Only pro users get this task, delayed 5 s. It is dropped if the activity pauses before
        // then.
        if (viewModel.isUserPro(this)) {
            delayHandler.postDelayed(MainDrawerTasks(this, 0), 5000L)
        }
    }

    companion object {
        /**
         * Companion fields outlive a single activity instance, so these flags survive recreation
         * and are shared by every MainDrawerActivity.
         */
        private var shouldCheckLocationPermissionOnPause = false
        private var locationPermissionWasInvalidOnPause = false
    }
}
