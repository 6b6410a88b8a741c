package nl.talririx.controllers.activities.main

import alternativeroute.AlternativeRouteBottomSheet
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.preference.PreferenceManager
import appupdate.AppUpdates
import categories.CategoryPreferences
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import databinding.LoggedOutPopupBinding
import databinding.MainDrawerActivityBinding
import di.RouteModule
import dialogs.BindingDialog
import drivestate.DriveStateChanger
import feedback.FeedbackHelper
import fragments.DashboardFragment
import fragments.ReportsOverviewFragment
import logging.LoggerHolder
import mapview.MapFragment
import nl.talririx.R
import nl.talririx.controllers.activities.settings.SettingsActivity
import nl.talririx.features.onboarding.OnboardingActivity
import nl.talririx.fmcore.data.enums.RouteProvider
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.fmcore.models.enums.AlternativeRouteState
import nl.talririx.fmcore.models.enums.DriveState
import nl.talririx.fmcore.models.eventbuses.AlternativeRouteEvent
import nl.talririx.fmcore.models.eventbuses.NotificationEvent
import nl.talririx.fmcore.models.eventbuses.ReportAvoidanceBus
import permissions.PermissionDialogHolder
import popups.DialogBuilder
import preferences.PreferenceHelper
import reports.ReportTextHelper
import settings.AppSettings
import settings.SubscriptionUtils
import io.reactivex.disposables.Disposable
import tabs.MainTab
import utils.DimensionUtils
import views.ViewHelpers
import wrongwaydriver.RateWrongWayDriverBottomSheet
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

@AndroidEntryPoint
class MainDrawerActivity : Hilt_MainDrawerActivity<MainDrawerActivityBinding>(), SharedPreferences.OnSharedPreferenceChangeListener {

       private var backgroundStatusChangedSubscription: Disposable? = null

       private var loggedOutPopupView: BindingDialog<LoggedOutPopupBinding>? = null

       private lateinit var onboardingActivityResult: ActivityResultLauncher<Intent>

       private val reportsOverviewFragment = ReportsOverviewFragment()

       internal val dashboardFragment = DashboardFragment()

       internal val mapFragment = MapFragment()

       private var wrongWayDriverBottomSheet: RateWrongWayDriverBottomSheet? = null

       private fun checkIfThereAreUpdatesDownloaded() {
              val appUpdateInfoTask = AppUpdates.getInstance(this).appUpdateManager.d()
              appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                     if (appUpdateInfo.b == 3 && appUpdateInfo.d >= 5 && appUpdateInfo.a(AppUpdateOptions.defaultOptions(1)) != null) {
                            LoggerHolder.logger.info("Immediate update received and started")
                            AppUpdates.getInstance(this).appUpdateManager.a(appUpdateInfo, 1, this)
                     }
              }
       }

       /**
        * This order decides which fragment each pager position maps to. highlightCurrentTab
        * compares against these same instances.
        */
       private val tabsOrder: List<MainTab> = listOf(reportsOverviewFragment, dashboardFragment, mapFragment)


       /**
        * The pager position indexes straight into tabsOrder, so the list must follow the pager's
        * page order. A position past the last entry throws IndexOutOfBoundsException.
        */
       private fun getCurrentTab(): MainTab = tabsOrder[binding.mainDrawer.viewPager.currentItem]

       private val alternativeRouteBottomSheet = AlternativeRouteBottomSheet()

       //field to check if the alternative route is allowed
       private var alternativeRouteBottomSheetAllowed = false


       /**
        * Handler bound to the main looper, so delayed tasks touch views on the UI thread.
        */
       private val delayHandler = Handler(Looper.getMainLooper())

       /**
        * Check if the tutorial is needed and starting the correct activity
        */
       private fun checkIfTutorialIsNeededAndStartCorrectActivity() {
              // This runs on every non-null intent until the tutorial-finished flag is set, so
              // onboarding can be launched again. Before launching, the first-run flags are set to
              // false and every excluded-category preference is reset.
              if (PreferenceHelper.tutorialFinished.get(this).not()) {
                     AppSettings.firstRunFlag.set(this, false)

                     for (preference in CategoryPreferences.reportCategoryExcludedPrefs) {
                            preference.reset(this)
                     }

                     AppSettings.firstRunFilterFlag.set(this, false)

                     onboardingActivityResult.launch(Intent(this, OnboardingActivity::class.java))
              }
       }

       private fun checkIntent(intent: Intent?) {
              // A null intent skips everything, including the tutorial check.
              intent?.let { safeIntent ->


                     checkIfTutorialIsNeededAndStartCorrectActivity()

                     val extras       = safeIntent.extras
                     // Missing extras and a missing key are both treated as false.
                     val fromMessage  = extras?.getBoolean("OVERLAY_KEY", false) ?: false
                     if (fromMessage) {
                            goToSettingsOverlay()
                     }

                     // The overlay and device checks are independent, so one intent can start both
                     // activities.
                     if (safeIntent.hasExtra("fmDevice")) {
                            startFMDeviceActivity()
                     }
              }
       }


       private fun goToSettingsOverlay() {
              val intent   = Intent(this, SettingsActivity::class.java)
              intent.putExtra("OVERLAY_KEY", true)
              this.startActivity(intent)
       }

       private fun handleNewActiveAlertNotificationEvent(event: NotificationEvent) {
              // Only a report that is both active and a wrong-way driver brings up the alert
              // sheet.
              if (ReportTextHelper.isActive(event.report) && event.report.isWrongWayDriver()) {
                     showWrongWayDriverAlertBottomsheet()
              }
       }

       private fun highlightCurrentTab() {
              binding.mainDrawer.tabBar.run {
                     // Exactly one tab shows its active icon, because getCurrentTab returns a
                     // single instance. The active label uses the nighttime color and the others
                     // use the daytime color.
                     ivRoad.setImageResource(if (getCurrentTab() == reportsOverviewFragment) R.drawable.road_tabbar_icon_active else R.drawable.road_tabbar_icon_inactive)

                     // The label views are nullable, so a layout without labels gets only the icon
                     // change.
                     tvRoad?.setTextColor(if (getCurrentTab() == reportsOverviewFragment) androidx.core.content.ContextCompat.getColor(applicationContext, R.color.tab_textcolor_nighttime) else androidx.core.content.ContextCompat.getColor(applicationContext, R.color.tab_textcolor_daytime))

                     ivCar.setImageResource(if (getCurrentTab() == dashboardFragment) R.drawable.car_tabbar_icon_active else R.drawable.car_tabbar_icon_inactive)

                     tvCar?.setTextColor(if (getCurrentTab() == dashboardFragment) androidx.core.content.ContextCompat.getColor(applicationContext, R.color.tab_textcolor_nighttime) else androidx.core.content.ContextCompat.getColor(applicationContext, R.color.tab_textcolor_daytime))

                     ivMap.setImageResource(if (getCurrentTab() == mapFragment) R.drawable.map_tabbar_icon_active else R.drawable.map_tabbar_icon_inactive)

                     tvMap?.setTextColor(if (getCurrentTab() == mapFragment) androidx.core.content.ContextCompat.getColor(applicationContext, R.color.tab_textcolor_nighttime) else androidx.core.content.ContextCompat.getColor(applicationContext, R.color.tab_textcolor_daytime))
              }
       }


       private fun notificationsPermissionResult(status: Boolean) {
              // The dialog is stopped and dismissed for either result. The holder is then cleared
              // even when no dialog was present.
              PermissionDialogHolder.dialog?.let {

                     it.content.progress.stop()
                     it.dismiss()

              }

              PermissionDialogHolder.dialog = null
       }

       private fun enableHypervisorDebugging() {
              binding.mainDrawer.toolbarInclude.hypervisorIcon.run {
                     val routeProviderPreference = PreferenceHelper.liveRouteProvider
                     // The route provider preference is stored as JSON. The default is serialized
                     // with Gson so that a missing key parses back to the default provider. The
                     // icon is visible only for HYPERVISOR with debugging enabled.
                     visibility = if (Gson().fromJson(
                                   PreferenceManager.getDefaultSharedPreferences(this@MainDrawerActivity)
                                          .getString(routeProviderPreference.key, Gson().toJson(routeProviderPreference.defaultValue)),
                                   RouteProvider::class.java
                            ) == RouteProvider.HYPERVISOR) {
                            if (SubscriptionUtils.isDebugEnabled(context)) View.VISIBLE else View.GONE
                     } else {
                            //If the route provider is not hypervisor, not shown at all.
                            View.GONE
                     }

                     // The click listener is attached whatever the visibility, so it is only
                     // reachable once the icon is shown.
                     setOnClickListener {
                            onHypervisorDebugClicked(this@MainDrawerActivity, this)
                     }
              }
       }

       private fun enableTestManager() {
              binding.mainDrawer.toolbarInclude.testManagerIcon.run {
                     // The icon needs both the test-manager setting and debugging enabled.
                     ViewHelpers.setVisible(this, AppSettings.testManagerEnabled.get(this@MainDrawerActivity) && SubscriptionUtils.isDebugEnabled(this@MainDrawerActivity), false)
              }
       }

       private fun checkRegisterFriendCode(context: Context) {
              val friendCode = PreferenceHelper.friendCode.getString(context)
              // A null or empty friend code skips registration.
              if (friendCode?.isNotEmpty() == true) {
                     CoroutineScope(jd.o0_2.a).launch(block = RegisterFriendCodeCheck(context, friendCode, this@MainDrawerActivity, null))
              }
       }

       private fun hideRateWrongWayDriverBottomsheet() {
              // Hiding is skipped once the activity is destroyed, since the sheet is tied to this
              // activity.
              if (isDestroyed.not()) {
                     wrongWayDriverBottomSheet?.hide()
              }
       }

       private fun hideWrongWayDriverAlertBottomsheet() {
              if (isDestroyed.not()) {
                     getWrongWayDriverAlertBottomSheet().hide()
              }
       }

       private fun onLoginResult(result: Boolean, actionSignIn: Int) {
              if (result) {
                     // On success, only an already-shown logged-out popup is dismissed. A null
                     // popup is ignored.
                     loggedOutPopupView?.dismiss()
              } else {
                     val imageView = ImageView(this).apply {
                            // This is converted per screen density. For example, at density 3.0
                            // the 60 dp becomes 180 px in each direction.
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
              when (alternativeRouteEvent.getAlternativeRouteState()) {
                     AlternativeRouteState.FASTER_ROUTE_FOUND    -> {
                            DimensionUtils.logger()?.info(TAG_ALTERNATIVE_ROUTE_EVENT + "Faster route was found")
                            // An IllegalStateException from this second logging call is caught. A
                            // logging failure therefore never prevents the sheet from being shown
                            // below.
                            try {
                                   com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(TAG_ALTERNATIVE_ROUTE_EVENT + "Faster route was found")
                            } catch (ise: IllegalStateException) {
                                   DimensionUtils.logError("Exception logging to firebase crashlytics")
                            }
                            //Show the bottomsheet if allowed
                            if (alternativeRouteBottomSheetAllowed) {
                                   // The flag starts false. When it is false, a found route is
                                   // logged but dropped rather than queued for later.
                                   FeedbackHelper.getInstance(this).play()
                                   //Add the event to the bottom sheet
                                   alternativeRouteBottomSheet.alternativeRouteEvent = alternativeRouteEvent
                                   //Show the bottomsheet
                                   alternativeRouteBottomSheet.show(this)
                            }
                     }
                     AlternativeRouteState.FASTER_ROUTE_ACCEPTED -> {
                            DimensionUtils.logger()?.info(TAG_ALTERNATIVE_ROUTE_EVENT + "Faster route was accepted")
                            try {
                                   com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(TAG_ALTERNATIVE_ROUTE_EVENT + "Faster route was accepted")
                            } catch (ise: IllegalStateException) {
                                   DimensionUtils.logError("Exception logging to firebase crashlytics")
                            }
                            // Without a route on the event, accepting only logs and starts
                            // nothing.
                            alternativeRouteEvent.getTalririxRoute()?.let {
                                   RouteModule.routeManager.getInstance(this).startRoute(it, false)
                            }
                     }
                     AlternativeRouteState.FASTER_ROUTE_DECLINED -> {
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

       private fun onAvoidanceInfoRecieved(event: ReportAvoidanceBus) {
              // Only Incident and TrafficJam reports trigger a new route calculation. Any other
              // report type is ignored.
              when (val report = event.getReport()) {
                     is Incident -> {
                            calculateNewRoute(this, report, report.reportAvoidanceInfo)
                     }
                     is TrafficJam -> {
                            calculateNewRoute(this, report, report.reportAvoidanceInfo)
                     }
              }
       }

       private fun onBackgroundChanged(event: Boolean) {
              // Only when the app went to the foreground and the user is not driving
              if (event.not() && DriveStateChanger.currentDriveState != DriveState.DRIVING) {
                     backgroundStatusChangedSubscription?.let { removeSubscription(it) }
                     // This is posted on the main-looper handler, so it runs on the UI thread 500
                     // ms later.
                     delayHandler.postDelayed(androidx.appcompat.app.g_2(this, 8), 500L)
              }
       }

       companion object {

              /**
               * Prefix shared by the local and remote log lines for alternative route events.
               */
              private const val TAG_ALTERNATIVE_ROUTE_EVENT = "[AlternativeRouteEvent] "
       }
}
