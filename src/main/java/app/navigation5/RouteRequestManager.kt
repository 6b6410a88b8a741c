/*
 * A singleton navigation manager that hands planned routes to RouteRequestHandler instead of
 * calculating them itself. Making a route active subscribes to new-direction events on
 * NavigationBus, collects each MapLibre direction and then sends the route request. Stopping drops
 * all subscriptions and sends a cancel request through the service locator's storage. Clearing
 * routes also resets shared traffic jam, speed trap, hotspot and incident state and forces a
 * report update. The class also picks the routing server address and decides whether instruction
 * text is spoken.
 */
package app.navigation5

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.singleton.SingletonHolder
import app.devenv.AppUrlProvider
import app.eventbus.EventBusSubscription
import app.cits2.RouteRequestHandler
import app.core.UserAgents
import app.hotspot.PoliceHotspotTask
import app.hotspot.IncidentTask
import app.hotspot.GalbeZoTask
import app.hotspot.TrafficJamTask
import app.navigation.NavigationManager2
import app.notification.PreferenceKeys
import app.route2.TalririxRoute as PlannedRoute
import app.services.ServiceLocator
import app.ui.components.Banner
import alerts.sound.SoundAlertManager
import com.google.android.gms.maps.model.LatLng
import logging2.AppLogger
import nl.talririx.fmcore.data.enums.RouteProvider
import nl.talririx.fmcore.models.data.navigation.MapLibreNavigationDirection
import nl.talririx.fmcore.models.enums.CalculateRouteResponse
import nl.talririx.fmcore.models.eventbuses.NavigationBus
import report.data.ReportDataManager

/**
 * The instance registers itself as a shared preference listener, but its callback ignores every
 * change.
 */
internal class RouteRequestManager(context: Context) : NavigationManager2(context = context), SharedPreferences.OnSharedPreferenceChangeListener {

    internal class RouteRequestManagerFactory(creator: (Context) -> RouteRequestManager) : SingletonHolder<RouteRequestManager>(creator)

    companion object {
        /**
         * getInstance goes through this holder, which builds the manager with
         * RouteRequestManagerConstructor.
         */
        val creator = RouteRequestManagerFactory(creator = RouteRequestManagerConstructor)

        /** The one manager of the app. */
        fun getInstance(context: Context): RouteRequestManager = creator.getInstance(context)

        /** The preference that, when set, replaces the routing server's address. */
        const val ROUTING_BASE_URL = "routing_base_url"
    }

    /**
     * Only removeRoute assigns this, storing whatever route it is passed; getActiveRoute returns
     * it.
     */
    var currentRoute: PlannedRoute? = null
        private set
    /**
     * hasRoute reports this flag, and this class never changes it itself.
     */
    var active = false
    var lastPosition: LatLng? = null
    /**
     * Each MapLibre direction event adds one entry while the direction subscription is live; this
     * class never empties the list.
     */
    val directions = arrayListOf<MapLibreNavigationDirection>()

    /**
     * languageTag returns this user agent string.
     */
    private val version = UserAgents.userAgent(1187, "13.13")

    /**
     * voiceController returns this object.
     */
    private val routeStore: DirectionNavigationNotification

    /** The one direction subscription of the route set last; a route set again replaces it. */
    private var directionSubscription: EventBusSubscription? = null

    init {
        PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(this)

        routeStore = DirectionNavigationNotification(context = context)
    }

    override fun onRouteCalculated(status: CalculateRouteResponse, directions: ArrayList<PlannedRoute>) = Unit

    override fun setRouteActive(route: PlannedRoute, startNavigation: Boolean) {
        super.setRouteActive(route, startNavigation)

        // The previous direction subscription is dropped first, so setting a route twice leaves
        // one subscription, and each direction is added only once.
        subscriptions.removeSubscription(directionSubscription)
        // Events that are not MapLibreNavigationDirection fail the safe cast and are skipped.
        directionSubscription = NavigationBus.busNewDirection().subscribe { direction -> (direction as? MapLibreNavigationDirection)?.let { directions.add(it) } }.also(subscriptions::addSubscription)

        // The direction subscription is in place before the route request goes out.
        RouteRequestHandler.sendRouteRequest(context, route)
    }

    override fun stop() {
        super.stop()

        lastPosition = null
        // This also removes the direction subscription set up in setRouteActive.
        subscriptions.unsubscribeAll()

        "[FMRouteRequestManager] sendCancelRouteRequest".let { logMessage: String ->
            AppLogger.getDefaultLogger()?.info(logMessage)

            // An IllegalStateException from Crashlytics is logged and swallowed, so stop still
            // reaches the cancel request below.
            try {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(logMessage)
            } catch (e: IllegalStateException) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
            }
        }

        ServiceLocator.getStorage(context).cits.routeRequestManager.sendCancelRouteRequest()
    }

    override fun removeRoute(route: PlannedRoute?) {
        currentRoute = route
    }

    override fun getActiveRoute(): PlannedRoute? = this.currentRoute

    /**
     * A failed route is retried by making it active again with navigation started; a null route is
     * ignored.
     */
    override fun onRouteError(route: PlannedRoute?) {
        if (route != null) {
            setRouteActive(route, true)
        }
    }

    override fun clearRoutes() {
        super.clearRoutes()

        ReportDataManager.getInstance(context).forceUpdateForDefaultCountry()

        // The shared results are reset so that the next route does not show stale traffic, speed
        // trap, hotspot or incident data.
        TrafficJamTask.sharedState = null
        GalbeZoTask.sharedSpeedTraps = null
        PoliceHotspotTask.lastHotspot = null
        IncidentTask.sharedIncidents = null
        IncidentTask.sharedIncident = null
    }

    override fun hasRoute() = this.active

    override val voiceController get() = this.routeStore

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) = Unit

    override val languageTag get() = this.version

    /**
     * Messages are only logged and shown in a long banner when the route provider is LandeTo; for
     * any other provider the message is dropped.
     */
    override fun speak(message: String?) {
        if (NavigationManager2.getRouteProvider(context).isLandeTo()) {
            "[LandeTo Routeplanner] Error occurred: $message".let { logMessage: String ->
                AppLogger.getDefaultLogger()?.info(logMessage)

                try {
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(logMessage)
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                }
            }

            Banner.getInstance(context).show(
                Banner.Message(
                    message = "Error body: $message",
                    duration = Banner.Duration.LONG,
                ),
            )
        }
    }

    /**
     * A saved ROUTING_BASE_URL setting always wins. Otherwise the route provider picks the
     * address, and any unlisted provider gets the root address, which unlike the others has no
     * trailing slash.
     */
    fun getBaseUrl(): String {
        AppUrlProvider.getBaseUrlSetting(context, ROUTING_BASE_URL)?.let { return it }
        val baseUrl: String

        when (NavigationManager2.getRouteProvider(context)) {
            RouteProvider.BE_MOBILE -> {
                baseUrl = "https://routing.navhost.example/bm-production/"
            }

            RouteProvider.BE_MOBILE_ACCEPTANCE -> {
                baseUrl = "https://routing.navhost.example/bm-acceptance/"
            }

            RouteProvider.BE_MOBILE_STAGING -> {
                baseUrl = "https://routing.navhost.example/bm-staging/"
            }

            RouteProvider.MIREO_TEST -> {
                baseUrl = "http://testrouter.vendorhost.example:8051/"
            }

            else -> {
                baseUrl = "https://routing.navhost.example"
            }
        }

        return baseUrl
    }

    /**
     * Speaks the text only when custom spoken instructions are on, speech is not silenced and no
     * navigation beep pack is selected. If a beep pack is selected, for example, nothing is
     * spoken.
     */
    fun sendInstructionNotification(instructionText: String) {
        val speaker = SoundAlertManager.getInstance(context)

        val speechContent = if (PreferenceKeys.customSpokenNavigationInstructions.getBoolean(
                context = speaker.context,
            ) && !speaker.isSpeechSilent()
        ) {
            instructionText
        } else {
            null
        }

        // A non-null speechContent already means the preference is on and speech is not silent, so
        // the extra condition here is the beep pack check.
        if (PreferenceKeys.customSpokenNavigationInstructions.getBoolean(context = speaker.context) && null == speaker.elbeNiaRepository.selectPack(
                isNavigationInstructionBeep = true,
            ) && speechContent != null
        ) {
            speaker.soundPlayer.speakWithOptions(fileToPlay = null, instructionText)
        }
    }

}
