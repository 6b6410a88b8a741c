/*
 * Builds the Android Auto navigation template for the map and keeps it current by calling
 * invalidate() when bus events or the speech-commands preference change. onCreate wires the bus
 * subscriptions, the preference listener, analytics and crash keys, and launches the startup task.
 * onResume and onPause switch the renderer on and off and set the isResumed flag that gates
 * notifications. onDestroy ends the subscriptions and any pending handler work. Each invalidate()
 * leads to onGetTemplate, which reads navigationDirection, destinationReached and the
 * NavigationSession data to show trip info, an arrival message, or neither.
 */
package nl.talririx.services.car.screens

import text.Analytics
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.ScreenManager
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarColor
import androidx.car.app.model.CarIcon
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.MessageInfo
import androidx.car.app.navigation.model.NavigationTemplate
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.preference.PreferenceManager
import appinfo.AppInfo
import carmap.CarMapRenderer
import carscreens.CarPermissionScreen
import carstartup.CarStartupTask
import coroutines.CoroutineRunner
import rx.subscriptions.CompositeSubscription
import navdata.NavigationData
import navigation.NavigationSession
import nl.talririx.TalririxApplication
import nl.talririx.R
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.models.data.navigation.MapboxNavigationDirection
import nl.talririx.fmcore.models.eventbuses.AndroidAutoEventBus
import nl.talririx.fmcore.models.eventbuses.AppNotificationBus
import nl.talririx.fmcore.models.eventbuses.NavigationBus
import nl.talririx.fmcore.models.eventbuses.busMaxSpeed
import nl.talririx.fmcore.models.eventbuses.busUpdated
import nl.talririx.fmcore.models.eventbuses.SpeechCommandsState
import nl.talririx.models.eventbuses.InformationStateBus
import nl.talririx.models.eventbuses.car.BusCarMapEvent
import nl.talririx.services.car.maprenderer.CarMapboxMapRenderer
import nl.talririx.services.car.util.CarAudioUtil
import nl.talririx.services.car.util.CarNotificationUtil
import nl.talririx.services.car.util.CarTripInfoUtil
import nl.talririx.services.car.util.MelsaVikAlert
import nl.talririx.services.car.util.carIcon
import app.permissions.PermissionChecker
import crashlytics.CrashlyticsLogger as CrashReporter
import settings.AppSettings

/**
 * Android Auto map screen. It observes its own lifecycle: bus subscriptions and the preference
 * listener are set up in onCreate and released in onDestroy.
 */
class CarMapScreen(carContext: CarContext, mapRenderer: CarMapboxMapRenderer) : Screen(carContext), DefaultLifecycleObserver, SharedPreferences.OnSharedPreferenceChangeListener {
  /**
   * Only consulted in onGetTemplate when isNavigating() is false, so while navigation data exists
   * it has no effect on the template.
   */
  var destinationReached = false
  /**
   * Becomes the arrival message text only when it is neither null nor blank; otherwise the message
   * shows just its title and image.
   */
  var destinationName: String? = null
  /**
   * Updated by busNewDirection; while it is null, a navigating template still gets the ETA but no
   * navigation info.
   */
  var navigationDirection: MapboxNavigationDirection? = null

  /**
   * True from onResume until onPause; the notification subscription drops events while it is
   * false.
   */
  var isResumed = false
  /**
   * Set by the audio button and cleared at the end of every onSharedPreferenceChanged call, so it
   * suppresses at most one callback.
   */
  var ignoreNextPreferenceChange = false

  val mapRenderer: CarMapRenderer = mapRenderer
  /**
   * Its only use here is in onDestroy, which drops any callbacks still queued on it.
   */
  val handler = Handler(Looper.getMainLooper())
  /**
   * Holds every subscription made in onCreate so that one clear() in onDestroy ends them all.
   */
  val disposables = CompositeSubscription()

  init {
    // Without this registration none of the lifecycle callbacks below would run, and no
    // subscriptions or listeners would be set up.
    lifecycle.addObserver(this)
  }

  override fun onCreate(owner: LifecycleOwner) {
    // The permission screen is pushed on top, but the rest of onCreate still runs, so the
    // subscriptions exist while that screen is showing.
    if (PermissionChecker.requiresPermission(carContext, "android.permission.ACCESS_FINE_LOCATION")) {
      (carContext.getCarService(CarContext.SCREEN_SERVICE) as ScreenManager).push(CarPermissionScreen(carContext))
    }

    // When we receive this event, we need to refresh the complete UI.
    disposables.add(AndroidAutoEventBus.busAndroidAutoInvalidate.subscribe {
      invalidate()
    })

    // When we receive this event, we need to refresh the complete UI.
    disposables.add(NavigationBus.busNewDirection().subscribe {
      // The direction is stored before invalidate() so that the onGetTemplate call that follows
      // already sees it.
      navigationDirection = it
      invalidate()
    })

    disposables.add(busUpdated.subscribe {
      invalidate() //screen redraw
    })
    disposables.add(busMaxSpeed.subscribe {
      // The speed limit goes straight to the renderer without a template redraw.
      mapRenderer.currentMaxSpeed = it
    })
    disposables.add(BusCarMapEvent.carMapEventBus.subscribe {
      mapRenderer.startFollowingUser()
    })

    // This one alert instance is captured by the popup subscription below and serves every popup
    // event for the life of the screen.
    val alert = MelsaVikAlert(carContext)
    alert.showMelsaVikIfNeeded()
    disposables.add(InformationStateBus.BusShowInformationPopup.subscribe {
      alert.showAlertIfNeeded(it)
    })
    disposables.add(AndroidAutoEventBus.busAndroidAutoWantsNotificationForRatingReport.subscribe {
      CarNotificationUtil.showRatingReportNotification(carContext, it)
    })

    // Notifications are only shown while this screen is in the foreground.
    disposables.add(AppNotificationBus.BusNotificationEvent.subscribe {
      if (isResumed) {
        CarNotificationUtil.showNotification(carContext, it)
      }
    })

    // The beta flag compares the version code with 1002: for example, 1001 logs "true" and 1002
    // logs "false".
    Analytics.logEvent("android auto - map screen opened", StringParam("isBetaVersion", (AppInfo.getVersionCode(carContext) < 1002).toString()))

    PreferenceManager.getDefaultSharedPreferences(carContext)
        .unregisterOnSharedPreferenceChangeListener(this)
    AppSettings.getPreferences(carContext).registerOnSharedPreferenceChangeListener(this)
    CrashReporter.getInstance().setCustomKey("android_auto", "true")

    val startupTask = CarStartupTask()
    // The task runs in a coroutine and receives this screen's lifecycle; onCreate returns without
    // waiting for it.
    CoroutineRunner.start {
      startupTask.execute(carContext, lifecycle)
    }
  }

  override fun onStart(owner: LifecycleOwner) {
    // No implementation needed.
  }

  override fun onResume(owner: LifecycleOwner) {
    // The safe call skips the refresh when the renderer has no current map yet.
    mapRenderer.currentMap()?.refresh()

    mapRenderer.setActive(true)
    isResumed = true

    NavigationSession.getInstance(carContext).resume()

    // appStarted is set here and cleared in onPause, so it follows isResumed.
    TalririxApplication.appStarted = true
  }

  override fun onPause(owner: LifecycleOwner) {
    mapRenderer.setActive(false)
    isResumed = false
    TalririxApplication.appStarted = false
  }

  override fun onDestroy(owner: LifecycleOwner) {
    disposables.clear()

    // A null token removes every pending callback and message on this handler.
    handler.removeCallbacksAndMessages(null)

    // Unregisters from the same preferences object that onCreate registered on.
    AppSettings.getPreferences(carContext).unregisterOnSharedPreferenceChangeListener(this)
    CrashReporter.getInstance().setCustomKey("android_auto", "false")
  }

  override fun onStop(owner: LifecycleOwner) {
    // No implementation needed.
  }

  override fun onGetTemplate(): Template {
    val templateBuilder = NavigationTemplate.Builder()

    templateBuilder.setBackgroundColor(CarColor.c)

    val actionStripBuilder = ActionStrip.Builder()

    // Search is offered only when no navigation data exists.
    if (!isNavigating()) {
      actionStripBuilder.addAction(
          Action.Builder()
              .setIcon(
                  CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.ic_search)).build()
              )
              .setOnClickListener { screenManager.push(CarSearchScreen(carContext)) }
              .build()
      )
    }

    actionStripBuilder.addAction(
        Action.Builder()
            .setTitle(carContext.getString(R.string.action_report))
            .setOnClickListener { screenManager.push(CarReportScreen(carContext)) }
            .build()
    )

    // The icon follows the audio state: SILENT shows the warnings-only icon, OFF the muted icon,
    // and any other state the volume-up icon.
    actionStripBuilder.addAction(
        Action.Builder()
            .setIcon(
                CarIcon.Builder(IconCompat.createWithResource(carContext, when (CarAudioUtil.getAudioState(carContext)) {
                  SpeechCommandsState.SILENT -> R.drawable.ic_car_audio_warnings_only
                  SpeechCommandsState.OFF -> R.drawable.ic_car_volume_off
                  else -> R.drawable.ic_car_volume_up
                })).build()
            )
            .setOnClickListener {
              // The preference change is handled here, so the listener skips it.
              ignoreNextPreferenceChange = true
              CarAudioUtil.toggleAudioState(carContext)
              // The screen redraws here directly because the flag set above makes the listener
              // skip its own redraw.
              invalidate()
            }
            .build()
    )

    actionStripBuilder.addAction(
        Action.Builder()
            .setIcon(
                CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.ic_android_auto_menu_button)).build()
            )
            .setOnClickListener { screenManager.push(CarMenuScreen(carContext)) }
            .build()
    )

    templateBuilder.setActionStrip(actionStripBuilder.build())

    // The data is fetched again here. If it has become null since isNavigating() was checked,
    // neither the ETA nor the navigation info is set.
    if (isNavigating()) {
      NavigationSession.getInstance(carContext).getNavigationData()?.let { navigationData ->
        templateBuilder.setDestinationTravelEstimate(CarTripInfoUtil.buildETA(carContext, navigationData))

        navigationDirection?.let {
          templateBuilder.setNavigationInfo(CarTripInfoUtil.buildNavigationInfo(carContext, navigationData, it))
        }
      }
    } else {
      // The arrival message appears only when no navigation data exists and destinationReached is
      // true.
      if (destinationReached) {
        val messageInfoBuilder = MessageInfo.Builder(carContext.getString(R.string.destination_reached))

        if (!destinationName.isNullOrBlank()) {
          messageInfoBuilder.setText(destinationName!!)
        }

        messageInfoBuilder.setImage(
            CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.ic_destination_reached_aa)).build()
        )

        templateBuilder.setNavigationInfo(messageInfoBuilder.build())
      }
    }

    // A map action strip is only set at car app API level 2 or higher; below that, no pan, zoom or
    // recenter actions appear.
    if (carContext.carAppApiLevel >= 2) {
      val mapActionStripBuilder = ActionStrip.Builder()

      mapActionStripBuilder.addAction(Action.PAN)

      val renderer = mapRenderer as? CarMapboxMapRenderer
      // Zoom and recenter actions appear only when the renderer is a CarMapboxMapRenderer that is
      // not tracking the location; otherwise the strip holds only PAN.
      if (renderer != null && !renderer.mapContainer.isTrackingLocation) {
        if (app.car.callbacks.FeatureFlags.enableMapZoomButtons) {
          mapActionStripBuilder.addAction(
              Action.Builder()
                  .setIcon(
                      carContext.carIcon(R.drawable.zoomin)
                  )
                  .setOnClickListener { mapRenderer.zoomIn() }
                  .build()
          )

          mapActionStripBuilder.addAction(
              Action.Builder()
                  .setIcon(
                      carContext.carIcon(R.drawable.zoomout)
                  )
                  .setOnClickListener { mapRenderer.zoomOut() }
                  .build()
          )
        }

        mapActionStripBuilder.addAction(
            Action.Builder()
                .setIcon(
                    carContext.carIcon(R.drawable.nogps_icon)
                )
                .setOnClickListener { mapRenderer.startFollowingUser() }
                .build()
        )
      }

      templateBuilder.setMapActionStrip(mapActionStripBuilder.build())
    }

    return templateBuilder.build()
  }

  override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
    // Only a change to the speech-commands key triggers a redraw, and a pending ignore flag
    // suppresses that one redraw.
    if (key == AppSettings.speechCommands.key && !ignoreNextPreferenceChange) {
      invalidate()
    }

    // The flag is reset whatever the key was, so a change to any key clears it, even one that
    // would not have caused a redraw.
    ignoreNextPreferenceChange = false
  }

  /**
   * Returns true whenever the session currently returns non-null navigation data. onGetTemplate
   * calls it more than once, so each call reads the session again.
   */
  fun isNavigating(): Boolean {
    return getNavigationInfo() != null
  }

  fun getNavigationInfo(): NavigationData? {
    return NavigationSession.getInstance(carContext).getNavigationData()
  }
}
