/*
 * Drives the main Android Auto navigation screen. It listens on several event buses and one
 * shared-preferences key, keeps the latest direction and destination state in fields, and calls
 * invalidate so the host asks onGetTemplate for a fresh NavigationTemplate. onCreate wires up the
 * subscriptions and the preference listener, and onDestroy tears them down; both run only because
 * init registers the screen as its own lifecycle observer. onGetTemplate re-reads the current
 * route, premium access and audio state on every build to decide which actions and navigation info
 * appear. onStart and onStop switch map rendering, the started field and the application-wide
 * started flag on and off together.
 */
package app.car.screens

import app.account.AccountManager
import text.Analytics
import android.Manifest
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
import androidx.car.app.versioning.CarAppApiLevels
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.preference.PreferenceManager
import app.car.callbacks.FeatureFlags
import crashlytics.CrashlyticsLogger
import app.eventbus.SubscriptionGroup
import java.util.Date
import kotlinx.coroutines.Dispatchers
import app.coroutines.CoroutineLauncher
import lifecycleflow.LifecycleFlowCollector
import car.maprenderer.CarMapLibreMapRenderer
import car.maprenderer.MapRenderer
import app.routing.NavigationDirection
import nl.talririx.TalririxApplication
import nl.talririx.R
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.data.model.tol.NorsavexGeoLocation
import nl.talririx.fmcore.models.data.navigation.MapLibreNavigationDirection
import nl.talririx.fmcore.models.eventbuses.AndroidAutoEventBus
import nl.talririx.fmcore.models.eventbuses.AppNotificationBus
import nl.talririx.fmcore.models.eventbuses.NavigationBus
import nl.talririx.fmcore.models.eventbuses.busMaxSpeed
import nl.talririx.fmcore.models.eventbuses.busUpdated
import nl.talririx.fmcore.models.eventbuses.SpeechCommandsState
import nl.talririx.models.eventbuses.car.BusCarMapEvent
import nl.talririx.services.car.util.CarAudioUtil
import nl.talririx.services.car.util.CarTripInfoUtil
import nl.talririx.services.car.util.MelsaVikAlert
import nl.talririx.services.car.util.carIcon
import nl.talririx.services.car.util.showNorsavexAlert
import nl.talririx.services.car.util.showAlertForBaseReport
import nl.talririx.services.car.util.showAlertForEarlyWarning
import nl.talririx.services.car.util.showAlertForRatingBaseReport
import nl.talririx.fmcore.models.eventbuses.NotificationType
import nl.talririx.fmcore.models.enums.NavigationDirectionType
import app.permissions.PermissionChecker
import app.core.AppPrefs
import app.car.alert.RouteAutomaticallyStartedObserver
import routeservice.RouteServiceImpl
import app.notification.PreferenceKeys
import app.featureflags.FeatureAccessChecker
import zalbebex.NorsavexTask
import com.google.firebase.perf.FirebasePerformance

class CarMapScreen(
    carContext: CarContext,
    @JvmField
    val mapRenderer: MapRenderer,
) :
    Screen(carContext), DefaultLifecycleObserver,
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Re-read from the route service on every access rather than cached, so each check in
     * onGetTemplate queries it again; null means no active route.
     */
    val currentRoute get() = RouteServiceImpl.getInstance(carContext).getCurrentRoute()

    /**
     * Latest direction received from NavigationBus; onGetTemplate casts it to
     * MapLibreNavigationDirection when building turn info.
     */
    var navigationDirection: NavigationDirection<*, *, *>? = null
    /**
     * True only while the most recent direction is of type FINISH; a null or any other direction
     * resets it. It is consulted only when there is no current route.
     */
    var destinationReached = false
    /**
     * Filled from BusCarMapEvent.DestinationReached and shown under the destination-reached title
     * only when not blank.
     */
    var destinationName: String? = null
    /**
     * Bound to the main looper; onDestroy removes every pending callback and message from it.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * When true, the next preference change skips invalidate; onSharedPreferenceChanged sets it
     * back to false after every change, whatever the key, so it suppresses exactly one event.
     */
    var suppressPreferenceInvalidate = false
    /**
     * Collects every bus subscription made in onCreate so onDestroy can cancel them all in one
     * call.
     */
    val subscriptions = SubscriptionGroup()

    /**
     * True between onStart and onStop, false otherwise.
     */
    var started = false

    init {
        // Without this registration none of the onCreate, onStart, onStop or onDestroy overrides
        // below would be called.
        lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Measures the whole of onCreate; stopped as its last step.
        val trace = FirebasePerformance.startTrace("Android Auto CarMapScreen onCreate")
        // A non-premium user gets an upsell screen pushed on top, but setup continues, so this
        // screen is fully wired underneath.
        if (!FeatureAccessChecker().hasPremiumAccess(carContext)) {
            (carContext.getCarService(CarContext.SCREEN_SERVICE) as ScreenManager)
                .push(ProUpsellScreen(carContext))
        }

        // Checked independently of premium access: if both checks fail, both screens are pushed
        // and the permission screen ends on top.
        if (PermissionChecker.lacksPermission(carContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
            (carContext.getCarService(CarContext.SCREEN_SERVICE) as ScreenManager)
                .push(NoLocationPermissionScreen(carContext))
        }

        subscriptions.addSubscription(
            AndroidAutoEventBus.busAndroidAutoInvalidate.subscribe {
                invalidate()
            }
        )
        subscriptions.addSubscription(
            NavigationBus.busNewDirection().subscribe { direction ->
                navigationDirection = direction
                // For example, a TURN direction followed by a FINISH direction sets this to false
                // and then true; a null direction also gives false.
                destinationReached = direction?.navigationDirectionType == NavigationDirectionType.FINISH
                invalidate()
            }
        )
        subscriptions.addSubscription(
            busUpdated.subscribe {
                invalidate()
            }
        )
        subscriptions.addSubscription(busMaxSpeed.subscribe {
            invalidate()
        })

        // Only NewView triggers a redraw; DestinationReached just stores the name, which appears
        // on the next template build, such as the one triggered by a FINISH direction.
        subscriptions.addSubscription(BusCarMapEvent.carMapEventBus.subscribe { carMapEvent ->
            when (carMapEvent) {
                is BusCarMapEvent.NewView -> invalidate()
                is BusCarMapEvent.DestinationReached -> {
                    destinationName = carMapEvent.destinationName
                }
                else -> {}
            }
        })

        MelsaVikAlert(carContext).showMelsaVikIfNeeded()

        // These subscriptions turn rating, report and early-warning events into in-car alerts.
        subscriptions.addSubscription(
            AndroidAutoEventBus.busAndroidAutoWantsNotificationForRatingReport
                .subscribe { showAlertForRatingBaseReport(carContext, it) })
        // Null events are ignored; the REMOVED notification type is passed on as the boolean flag.
        subscriptions.addSubscription(
            AppNotificationBus.BusNotificationEvent.subscribe { it?.let { event -> showAlertForBaseReport(carContext, event.report, event.notificationType == NotificationType.REMOVED) } })
        subscriptions.addSubscription(
            AppNotificationBus.BusEarlyWarningNotificationEventAA.subscribe { it?.let { showAlertForEarlyWarning(carContext, it) } })

        // Shows the norsavex alert while the screen is started
        LifecycleFlowCollector(
            lifecycle,
            NorsavexTask.activeAlertRef,
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_STOP,
        ) { location: NorsavexGeoLocation? ->
            if (location != null) {
                showNorsavexAlert(carContext)
            }
        }

        // Analytics; beta when the live build is older than this build
        Analytics.logEvent(
            carContext,
            "android_auto_map_screen_opened",
            StringParam("isBetaVersion", (PreferenceKeys.liveBuildVersion.getValue(carContext) < 1187).toString())
        )

        // The listener ends up registered on the AppPrefs file, and onDestroy unregisters it from
        // that same file.
        PreferenceManager.getDefaultSharedPreferences(carContext).unregisterOnSharedPreferenceChangeListener(this)
        AppPrefs.getSharedPreferences2(carContext).registerOnSharedPreferenceChangeListener(this)

        // Set to "true" here and "false" in onDestroy, so crash reports show whether this car
        // screen was alive.
        CrashlyticsLogger.getInstance().setCustomKey("android_auto", "true")

        // The observer runs on the main dispatcher and receives this screen's lifecycle.
        CoroutineLauncher.launch(Dispatchers.Main) {
            RouteAutomaticallyStartedObserver(
                carContext = carContext,
                lifecycle = lifecycle,
            ).observe()
        }
        trace.stop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        // Undoes the registrations made in onCreate so bus events and preference changes no longer
        // invalidate a destroyed screen.
        subscriptions.unsubscribeAll()
        mainHandler.removeCallbacksAndMessages(null)
        AppPrefs.getSharedPreferences2(carContext).unregisterOnSharedPreferenceChangeListener(this)

        CrashlyticsLogger.getInstance().setCustomKey("android_auto", "false")

        // Recorded only when the account manager has a user; otherwise the assignment is skipped.
        AccountManager.getInstance(carContext).user?.lastAndroidAutoSession = Date()
    }

    override fun onGetTemplate(): Template {
        val builder = NavigationTemplate.Builder().setBackgroundColor(CarColor.SECONDARY)

        val actionStripBuilder = ActionStrip.Builder()
        // Non-premium users get only the Pro action; every other strip action below is
        // premium-only.
        if (!FeatureAccessChecker().hasPremiumAccess(carContext)) {
            actionStripBuilder.addAction(
                Action.Builder()
                    .setTitle(carContext.getString(R.string.pro))
                    .setOnClickListener(ProScreenClickListener(this))
                    .build()
            )
        } else {
            // Search is offered only with no active route; during a route the alternative-routes
            // button takes its place.
            if (currentRoute == null) {
                actionStripBuilder.addAction(
                    Action.Builder()
                        .setIcon(CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.ic_search)).build())
                        .setOnClickListener(SearchOpenListener(this))
                        .build()
                )
            }
            actionStripBuilder.addAction(
                Action.Builder()
                    .setTitle(carContext.getString(R.string.action_report))
                    .setOnClickListener(ScreenOpenListener(this))
                    .build()
            )

            // Either way a premium user sees four actions: without a route search, report, audio
            // and menu; with a route report, alternatives, audio and menu.
            if (currentRoute != null) {
                actionStripBuilder.addAction(
                    Action.Builder()
                        .setIcon(CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.ic_aa_alternative_routes)).build())
                        .setOnClickListener(ItemClickListener(this))
                        .build()
                )
            }

            // The icon reflects the speech state at build time; onSharedPreferenceChanged
            // invalidates when that key changes, so the icon stays current.
            val icon = when (CarAudioUtil.getAudioState(carContext)) {
                SpeechCommandsState.SILENT -> R.drawable.ic_car_audio_warnings_only
                SpeechCommandsState.OFF -> R.drawable.ic_car_volume_off
                else -> R.drawable.ic_car_volume_up
            }

            actionStripBuilder.addAction(
                Action.Builder()
                    .setIcon(CarIcon.Builder(IconCompat.createWithResource(carContext, icon)).build())
                    .setOnClickListener(SpeechCommandClickListener(this))
                    .build()
            )

            actionStripBuilder.addAction(
                Action.Builder()
                    .setIcon(
                        CarIcon.Builder(
                            IconCompat.createWithResource(carContext, R.drawable.ic_android_auto_menu_button)
                        ).build()
                    )
                    .setOnClickListener(OpenMapMenuAction(this))
                    .build()
            )
        }
        builder.setActionStrip(actionStripBuilder.build())
        // With a route the ETA is always set, but turn info appears only once a direction has
        // arrived.
        if (currentRoute != null) {
            currentRoute?.let { r ->
                builder.setDestinationTravelEstimate(CarTripInfoUtil.buildETA(carContext, r))
                navigationDirection?.let { direction ->
                    builder.setNavigationInfo(
                        CarTripInfoUtil.buildNavigationInfo(
                            carContext = carContext,
                            route = r,
                            direction = direction as MapLibreNavigationDirection
                        )
                    )
                }
            }

        } else if (destinationReached) {
            // Reached only with no active route and a FINISH direction as the last one; a null or
            // blank name leaves just the title and image.
            val messageInfo = MessageInfo.Builder(carContext.getString(R.string.destination_reached)).apply {
                destinationName?.let {
                    if (!it.isNullOrBlank()) {
                        setText(it)
                    }
                }
                setImage(
                    CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.ic_destination_reached_aa)).build()
                )
            }
            builder.setNavigationInfo(
                messageInfo.build()
            )
        }
        // The map action strip is added only on car API level 2 or higher; below that there are no
        // pan or zoom controls.
        if (carContext.carAppApiLevel >= CarAppApiLevels.LEVEL_2) {
            val mapControls = ActionStrip.Builder().apply {
                addAction(Action.PAN)
                // Extra buttons appear only for the MapLibre renderer while its mapHolder is not
                // visible; otherwise the strip holds PAN alone.
                val renderer = mapRenderer as? CarMapLibreMapRenderer
                if (renderer != null && !renderer.mapHolder.visible) {
                    val dismissPreview: Action = Action.Builder().run {
                        setIcon(carContext.carIcon(R.drawable.nogps_icon))
                        setOnClickListener(
                            DismissPreviewClick(this@CarMapScreen),
                        )
                        build()
                    }
                    // With the flag on the strip reads PAN, zoom in, zoom out, dismiss, four
                    // actions; with it off PAN and dismiss only.
                    if(FeatureFlags.enableMapZoomButtons) {
                        val scaleDown: Action = Action.Builder().run {
                            setIcon(carContext.carIcon(R.drawable.zoomout))
                            setOnClickListener(
                                ScaleDownClick(this@CarMapScreen),
                            )
                            build()
                        }
                        val scaleUp: Action = Action.Builder().run {
                            setIcon(carContext.carIcon(R.drawable.zoomin))
                            setOnClickListener(
                                ScaleUpClick(this@CarMapScreen),
                            )
                            build()
                        }
                        addAction(scaleUp)
                        addAction(scaleDown)
                    }
                    addAction(dismissPreview)
                }
            }.build()
            builder.setMapActionStrip(mapControls)
        }
        return builder.build()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Redraws only for the speech command key and only when that change was not suppressed.
        if (key == AppPrefs.speechCommandState.key &&
            !suppressPreferenceInvalidate
        ) {
            invalidate()
        }
        suppressPreferenceInvalidate = false
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        // followUser is skipped when the renderer has no map controller yet, but rendering is
        // still enabled.
        mapRenderer.getMapController()?.followUser()
        mapRenderer.setRendering(true)
        started = true
        // The route service is refreshed on every start, not just the first.
        RouteServiceImpl.getInstance(carContext).refresh()
        TalririxApplication.appStarted = true
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

        // Rendering is off while the screen is not started and is turned back on in onStart.
        mapRenderer.setRendering(false)
        started = false
        TalririxApplication.appStarted = false
    }
}
