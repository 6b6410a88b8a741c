package nl.talririx.controllers.activities.main

import account.LoggedOutPopupContent
import alerts.AlertContent
import alerts.GenericAlertContent
import alerts.RateableAlertContent
import alerts.RerouteAlertContent
import alerts.SpeedCamAlertContent
import alerts.TrafficJamAlertContent
import text.Analytics
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import arrival.ArrivalDialog
import landeto.cits.sdk.core.model.enums.monitoring.UseCase
import landeto.cits.sdk.core.model.request.MonitoringAlert
import landeto.cits.sdk.core.model.request.MonitoringEvent
import cits.CitsManager
import com.google.gson.Gson
import component.AppComponent
import crashreporting.CrashReporter
import dashboard.DashboardFragment
import dashboard.ReportsOverviewFragment
import databinding.LoggedOutPopupBinding
import databinding.MainDrawerBinding
import java.lang.ref.WeakReference
import java.util.UUID
import listeners.PopupClickListener
import location.CurrentLocation
import logging.DimensionUtils
import map.MapFragment
import nl.talririx.TalririxApplication
import nl.talririx.R
import nl.talririx.controllers.activities.login.LoginActivity
import nl.talririx.controllers.activities.socrates.SocratesProActivateAccountFullscreenActivity
import nl.talririx.controllers.activities.socrates.SocratesProActivatedFullscreenActivity
import nl.talririx.controllers.activities.socrates.SocratesProAwardFullscreenActivity
import nl.talririx.controllers.activities.socrates.SocratesThanksFullscreenActivity
import nl.talririx.fmcore.data.databases.DatabaseFactory
import nl.talririx.fmcore.data.enums.DestinationGroup
import nl.talririx.fmcore.data.enums.FMDeviceVersion
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.data.model.reports.PoliceHotspot
import nl.talririx.fmcore.data.model.reports.ServiceVehicle
import nl.talririx.fmcore.data.model.reports.SlowMovingVehicle
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.data.model.reports.GalbeZo
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.fmcore.models.data.cits.CitsBridgeClosed
import nl.talririx.fmcore.models.data.reports.EarlyWarningReport
import nl.talririx.fmcore.models.eventbuses.AccountBus
import nl.talririx.fmcore.models.eventbuses.NotificationEvent
import nl.talririx.fmcore.models.eventbuses.NotificationType
import nl.talririx.fmcore.models.eventbuses.RouteEvent
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.models.data.avoidance.AvoidedReportsList
import nl.talririx.models.data.events.ParkingGuidanceEvent
import nl.talririx.models.enums.InformationType
import nl.talririx.models.enums.SoundFiles
import nl.talririx.services.parking.Parking4411Service
import nl.talririx.views.popups.BaseInformationPopupView
import parking.ParkingGuidanceDialog
import parking.ParkingSessionDialog
import popups.BindingPopupDialog
import routing.CalculatedRoute
import settings.AppPreferences
import settings.AppSettings
import settings.MultiWindowState
import sound.SoundPlayer
import trips.TripState
import utils.AlertUtils
import viewutils.ViewAnimationUtils
import voice.VpeWrapper

/**
 * The three fragments are created once per activity instance and compared by identity against the
 * current tab.
 */
class MainDrawerActivity : Hilt_MainDrawerActivity<MainDrawerBinding>(), SharedPreferences.OnSharedPreferenceChangeListener {
  private var activeInformationPopupView: BaseInformationPopupView<*>? = null
  private var goBackToReportsAfterNotification : Boolean = false
  private var loggedOutPopupView: BindingPopupDialog<LoggedOutPopupBinding>? = null
  private var parkingGuidanceDialogShown: Boolean = false
  private val reportsOverviewFragment = ReportsOverviewFragment()
  internal val dashboardFragment = DashboardFragment()
  internal val mapFragment = MapFragment()

  /**
   * There are three outcomes: the activation screen without aMEHandler, the activated screen for
   * non-pro users, and the award screen for pro users. The drawer closes in every case.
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
        val avoidedReportsListJson = com.google.android.play.core.appupdate.d.l(AppSettings.avoidedReports.getString(this) ?: "")
        var avoidedReportListToCalculate: AvoidedReportsList
        if (com.google.android.play.core.appupdate.d.K(avoidedReportsListJson)) {
          val gson = Gson()
          avoidedReportListToCalculate = gson.fromJson(avoidedReportsListJson, AvoidedReportsList::class.java)
        } else {
          avoidedReportListToCalculate = AvoidedReportsList()
        }
        val size = avoidedReportListToCalculate.size()
        val intent = Intent(this, SocratesProAwardFullscreenActivity::class.java)
        intent.putExtra("rewardsEarned", size)
        startActivity(intent)
      }
    }

    // close the drawer
    binding.drawerLayout.closeDrawers()
  }

  private fun onSocratesAvoidanceNotificationClicked() {
    // Defaults to 1 reward when the intent carries no count.
    val rewardCount = intent.getIntExtra("socratesRewardCount", 1)
    // The thanks screen is shown only when the token fails the d.K check and pro is disabled.
    // Otherwise the award screen shows rewardCount.
    if (!com.google.android.play.core.appupdate.d.K(AppSettings.socratesProToken.getString(this)) && !AppSettings.socratesProEnabled.getBoolean(this)) {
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

  private fun onInformationPopupReceived (informationType: InformationType) {
    val message = "onInformationPopupReceived with informationType: ${informationType.name}"
    DimensionUtils.getLogger()?.info(message)
    // A crash-reporter IllegalStateException is only logged, and the popup is still handled.
    try {
      CrashReporter.getInstance().log(message)
    } catch (e: IllegalStateException) {
      DimensionUtils.logError("Exception logging to firebase crashlytics")
    }
    // Popups on the map tab use entry point 1 and anchor to the toolbar. On any other tab they use
    // 2 and anchor to the tab layout.
    val entryPoint =
      if (getCurrentTab() == mapFragment) 1 else 2
    val anchorId =
      if (getCurrentTab() == mapFragment) R.id.toolbarInclude else R.id.tabLayout
    when (informationType) {
      InformationType.NONE -> {
        val contentLayout = binding.contentLayout
        // Timers are cancelled and both views hidden, and the active popup reference is cleared.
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
        val warningText = weatherWarningView.context.getString(R.string.weather_slipperiness_warning)
        (weatherWarningView.binding.titleText as TextView).setText(warningText)
        (weatherWarningView.binding.subtitleText as TextView).setText("")
        (weatherWarningView.binding.iconImage as ImageView).setImageResource(
          if (warningType == InformationType.COLD_WEATHER) R.drawable.ic_snow_warning else R.drawable.ic_default_alert
        )
        (weatherWarningView.binding.closeButton as ImageView).setOnClickListener(PopupClickListener(weatherWarningView, 12))
        contentLayout.weatherWarningView.setEntryPoint(entryPoint, anchorId)
        val location = CurrentLocation.lastLocation
        // Without a last known location no monitoring alert is sent, but the warning popup is
        // still shown.
        if (location != null) {
          val monitoringUseCase = UseCase.WEATHER_SITUATION_LOW_TEMPERATURE
          val monitoringEvent = MonitoringEvent(
            UUID.randomUUID().toString(),
            location,
            System.currentTimeMillis()
          )
          val monitoringAlert = MonitoringAlert(
            position = location,
            timestamp = System.currentTimeMillis(),
            name = "low temperature"
          )
          Analytics.logEvent("gmp - ttme - status", StringParam("status", "function called"))
          AlertUtils.runBlocking {
            CitsManager.sendMonitoringAlert(monitoringUseCase, monitoringEvent, monitoringAlert, this@MainDrawerActivity)
          }
        }
        activeInformationPopupView = contentLayout.weatherWarningView
      }

      // The route suggestion view gets its entry point but is not stored as the active popup.
      InformationType.ROUTE_SUGGESTION -> {
        val melsaVikView = binding.contentLayout.melsaVikView
        melsaVikView.setEntryPoint(entryPoint, anchorId)
      }

      else -> {}
    }
  }

  private fun onLogOutEvent (logOutEvent: AccountBus.LogOutEvent) {
    if (logOutEvent !== AccountBus.LogOutEvent.NONE) {
      // With a paired or connected device, any logout shows the popup. Without one, only a FORCED
      // logout shows the snack bar, and other logouts show nothing.
      if (AppSettings.isDevicePaired.getBoolean(this) || AppSettings.isDeviceConnected.getBoolean(this) || BleDeviceManager.getInstance(this)
          .pairedTypes.contains(FMDeviceVersion.TWO)
      ) {
        val logoutPopup = BindingPopupDialog<LoggedOutPopupBinding>(this, LoggedOutPopupContent(this), 3)
        // The reference is cleared on dismiss, so loggedOutPopupView is non-null only while the
        // popup is up.
        logoutPopup.setOnDismissListener {
          loggedOutPopupView = null
        }
        logoutPopup.show()
        loggedOutPopupView = logoutPopup
      } else {
        if (logOutEvent == AccountBus.LogOutEvent.FORCED) {
          val actionSnackBar = binding.contentLayout.actionSnackBar
          // An empty click listener makes the snack bar clickable, so taps on it are not passed to
          // views behind it.
          actionSnackBar.setOnClickListener { }
          if (androidx.activity.l_2.q(this)) {
            // Bottom margin: 80 on the reports tab, 140 on other tabs.
            val historyViewBottomMargin = if (getCurrentTab() == reportsOverviewFragment) 80.0f else 140.0f
            ViewAnimationUtils.setMargins(actionSnackBar, null, null, null, historyViewBottomMargin)
          }
          actionSnackBar.onActionClickListener = {
            startActivity(Intent(this@MainDrawerActivity, LoginActivity::class.java))
          }
          // Starts fully transparent, then fades in over 100 ms.
          actionSnackBar.alpha = 0f
          actionSnackBar.setVisibility(View.VISIBLE)
          actionSnackBar.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(100)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction(androidx.appcompat.app.h_2(actionSnackBar, 26))
            .start()
        }
      }
      // This resets the bus to NONE. NONE is ignored at the top, so the same logout is not handled
      // twice.
      AccountBus.busUserLoggedOut.post(AccountBus.LogOutEvent.NONE)
    }
  }

  private fun onRouteEvent (routeEvent: RouteEvent) {
    if (routeEvent.routeState == 7) {
      val vpeWrapper = VpeWrapper.getInstance(this)
      // enableOrDisable is called only while the wrapper reports enabled.
      if (vpeWrapper.isEnabled()) {
        vpeWrapper.enableOrDisable()
      }

      SoundPlayer.playSound(vpeWrapper.engine, SoundFiles.REWARD.fileName, null)

      // Without both trip origin and destination, the dialog depends on the stored destination.
      // With both set, the parking session dialog is always shown.
      if (TripState.origin == null || TripState.destination == null) {
        // -1 is used as the id when the event carries no route.
        var routeId = -1
        val calculatedRoute : CalculatedRoute? = routeEvent.talririxRoute
        if (calculatedRoute != null) {
          routeId = calculatedRoute.destinationId
        }

        // Both dialogs go through runOnUiThread, whichever thread delivers the lookup result.
        DatabaseFactory(this).getDestination(routeId) { destination ->

          runOnUiThread(Runnable {

            if (Parking4411Service.getInstance(this).isUserInParkingZone) {
              // The parking reminder replaces the arrival dialog only when all of these hold:
              // reminders are enabled, no session is active, and the destination is not HOME. An
              // unknown destination counts as not HOME.
              if (AppSettings.parkingReminderEnabled.getBoolean(this)
                && Parking4411Service.getInstance(this).activeParkingSession == null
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
        runOnUiThread(Runnable {
          ParkingSessionDialog(this).show()
        })
      }
    }

    // Route state 3 re-arms the parking guidance dialog. Until then it is shown at most once.
    if (routeEvent.routeState == 3) {
      parkingGuidanceDialogShown = false
    }
  }

  private fun onParkingGuidanceEvent(parkingGuidanceEvent: ParkingGuidanceEvent) {
    if (!parkingGuidanceDialogShown) {
      val dialog = ParkingGuidanceDialog(this)
      dialog.parkingGuidanceEvent = parkingGuidanceEvent
      dialog.show()
      parkingGuidanceDialogShown = true
    }
  }

  private fun onNotificationEvent(ev: NotificationEvent) {
    val type = ev.notificationType
    var blockedByMultiWindow = true

    when (type) {
      NotificationType.ALERTED -> {
        // An alert on the reports tab switches to the dashboard and remembers to come back.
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
        // The switch back happens only once no events remain and the switch was caused by an
        // alert.
        if (getCurrentTab() == dashboardFragment && ev.totalEvents == 0
            && goBackToReportsAfterNotification
        ) {
          setCurrentTab(reportsOverviewFragment)
          goBackToReportsAfterNotification = false
        }

        // For a wrong-way driver, the rating sheet replaces the alert sheet when the report is
        // removed.
        if (ev.report.isWrongWayDriver) {
          showRateWrongWayDriverBottomsheet(ev.report)
          hideWrongWayDriverAlertBottomsheet()
        }
      }
      else -> {}
    }

    // Update the dashboard signal view
    val signalView = binding.contentLayout.dashboardSignalView
    val report = ev.report
    val context = signalView.context
    val listener = signalView.onEventListener
    val isGalbeZo = report is GalbeZo
    val content: AlertContent?
    if (isGalbeZo || report is SlowMovingVehicle) {
      content = RateableAlertContent()
      content.report = report
      content.listener = WeakReference(listener)
    } else if (report is PoliceHotspot || report is AvgSpeedCheck || report is EarlyWarningReport || report is CitsBridgeClosed) {
      content = GenericAlertContent.create(report, listener)
    } else if (report is TrafficJam) {
      // Generic content is used only when the cause fails the d.K check and the tail GPS path is
      // empty. Otherwise the jam-specific content is used.
      if (!com.google.android.play.core.appupdate.d.K(report.getCause(context)) && !AlertUtils.isNotEmpty(report.tailGpsPath)) {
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
      if (report.incidentType == IncidentType.CLOSURE_WITH_REROUTE) {
        content = RerouteAlertContent()
        content.report = report
        content.listener = WeakReference(listener)
      } else if (report.isRateable && !report.isSlipperyRoad) {
        content = RateableAlertContent()
        content.report = report
        content.listener = WeakReference(listener)
      } else {
        content = GenericAlertContent.create(report, listener)
      }
    } else if (report is ServiceVehicle) {
      val genericContent = GenericAlertContent.create(report, listener)
      content = genericContent
      if (report.type == ServiceVehicle.Type.IMPACT_ATTENUATOR) {
        genericContent.backgroundColorRes = R.color.fm_yellow_alert
        genericContent.textColorRes = R.color.fm_black
        genericContent.iconRes = R.drawable.icon_service_vehicle_white
      }
    } else {
      content = null
    }

    // ALERTED decides visibility by priority. A speed trap always shows. A speed cam shows unless
    // a speed trap is on screen. Anything else is held back while a speed trap or speed cam is
    // shown. Traffic jams and AvgSpeedCheck also need their configured seconds above 0.
    if (NotificationType.ALERTED == ev.notificationType) {
      val shouldShow: Boolean
      if (!isGalbeZo) {
        if (report is SpeedCam) {
          shouldShow = signalView.currentReport !is GalbeZo
        } else {
          val currentReport = signalView.currentReport
          if (currentReport !is GalbeZo && currentReport !is SpeedCam) {
            if (report is TrafficJam) {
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
        // The multi-window state is checked from the current activity only on the first shown
        // alert. Later alerts read MultiWindowState.isMultiWindow. Below API 24 an alert is never
        // blocked.
        if (!MultiWindowState.checked) {
          MultiWindowState.checked = true
          val activity = TalririxApplication.getCurrentActivity()
          if (activity == null || Build.VERSION.SDK_INT < 24 || !activity.isInMultiWindowMode
            || androidx.activity.l_2.q(activity)
          ) {
            blockedByMultiWindow = false
          }
        } else if (Build.VERSION.SDK_INT < 24 || !MultiWindowState.isMultiWindow) {
          blockedByMultiWindow = false
        }
        if (!blockedByMultiWindow) {
          signalView.clearContent()
          signalView.showContent(content)
          signalView.currentReport = report
          signalView.isDismissed = false
          signalView.setVisibility(View.VISIBLE)
          // Returning here skips the hide below, so the alert just shown stays visible.
          return
        }
      }
      // Hide is called only when no hide animator exists, so a hide already in progress is not
      // started again.
      if (signalView.hideAnimator == null) {
        signalView.hide()
      }
    } else if (NotificationType.REMOVED == ev.notificationType && report == signalView.currentReport) {
      signalView.hide()
    }
  }
}
