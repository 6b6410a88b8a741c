/*
 * Connects the C-ITS SDK base service to this app. It supplies client, vehicle and settings values
 * read from shared preferences and DataStore, and turns SDK events into app reports and early
 * warnings. The three event callbacks each first run shouldHandleEvent, which filters by country,
 * beta or production configuration, incident type and PaddingUtils. They then drop events whose id
 * is in the user's incident filter before converting them with toReport. Early-warning reports go
 * to TelvaVexBus and AlertManagerFM's early-warning display, while other reports are submitted,
 * edited or archived. onStart opens a scope that watches preferences and wires SDK listeners, and
 * onStop cancels that scope.
 */
package app.cits3

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.preference.PreferenceManager
import alerts2.AlertManagerFM
import app.notification3.AppNotificationService
import app.location.cache.CountrySettings
import app.location.cache.RoadInfo
import landeto.cits.sdk.core.model.enums.CITSBaseURL
import landeto.cits.sdk.core.model.enums.RatingCITSURL
import landeto.cits.sdk.core.model.request.ClientInfo
import landeto.cits.sdk.core.model.request.VehicleInfo
import landeto.cits.sdk.core.model.request.VehicleMetaData
import landeto.cits.sdk.core.model.response.Accident
import landeto.cits.sdk.core.model.response.AnimalsOnTheRoad
import landeto.cits.sdk.core.model.response.BridgeClosed
import landeto.cits.sdk.core.model.response.BrokenDownVehicle
import landeto.cits.sdk.core.model.response.CarriagewayClosed
import landeto.cits.sdk.core.model.response.GhostDriver
import landeto.cits.sdk.core.model.response.IncomingEmergencyVehicle
import landeto.cits.sdk.core.model.response.ObjectsOnTheRoad
import landeto.cits.sdk.core.model.response.PeopleOnTheRoad
import landeto.cits.sdk.core.model.response.RoadWorks
import landeto.cits.sdk.core.model.response.SlipperyRoad
import landeto.cits.sdk.core.model.response.SlowMovingMaintenanceVehicle
import landeto.cits.sdk.core.model.response.SlowMovingVehicle
import landeto.cits.sdk.core.model.response.StationaryEmergencyVehicle
import landeto.cits.sdk.core.model.response.TrafficCongestion
import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent
import app.cits4.BaseCitsService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.core.AppPrefs
import app.core.LocationState
import app.coroutines.CoroutineLauncher
import app.preferences2.PreferenceStore
import app.preferences2.AppPreferences as SettingsFlags
import app.datasource.SourceProvider
import app.util2.PaddingUtils
import app.featureflags.FeatureFlagsImpl
import app.contracts.FeatureFlags
import app.services.ServiceLocator as ComponentAccessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.CitsLog
import metrics.MetricsConfig
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.data.model.vehicle.VehicleType
import nl.talririx.fmcore.models.data.Gmp
import nl.talririx.fmcore.models.data.VMSMaxSpeed
import nl.talririx.fmcore.models.data.telvavex.EarlyWarning
import nl.talririx.fmcore.models.data.reports.EarlyWarningReport
import nl.talririx.fmcore.models.eventbuses.TelvaVexBus
import nl.talririx.metrics.model.MetricEnvironment
import app.background.toReport
import app.ui.animation.EarlyWarningListener
import app.notification.PreferenceKeys
import prefs.SharedPrefs
import app.notification.StringParser
import app.prefs.PreferenceValue as PrefKey
import app.background.SlowMovingVehicleListener
import app.preferences.PreferencesRepository
import app.cits2.RouteRequestHandler
import app.services.ServiceLocator
import app.singleton.SingletonHolder
import app.talvera.TalveRaHelper.isTalveRaEnabled
import app.util.isAcceptanceUrl
import app.util.getWrappedContext
import app.util.gpsPathOf
import vehicle3.VehicleProfileManager

/**
 * Every getter below reads preferences on each access, so settings changes take effect on the next
 * read without restarting the service.
 */
class CitsServiceImpl(context: Context) : BaseCitsService(context) {

    /**
     * The companion is a SingletonHolder built with this constructor, so callers get one shared
     * instance per process rather than constructing their own.
     */
    companion object : SingletonHolder<CitsServiceImpl>(::CitsServiceImpl) {
        /**
         * Five geohash tiles, parsed once when the companion object is first initialised.
         */
        val GEOHASH_TILES: List<GeoHash> = listOf(
            GeoHash.fromGeohashString("u173c"),
            GeoHash.fromGeohashString("u173f"),
            GeoHash.fromGeohashString("u173g"),
            GeoHash.fromGeohashString("u1739"),
            GeoHash.fromGeohashString("u173d"),
        )
    }

    init {
        PreferenceKeys.citsEnabled.getBoolean(context)
    }

    /** The service starts on its own only while C-ITS is switched on in the settings. */
    override val shouldAutoStart: Boolean
        get() = PreferenceKeys.citsEnabled.getBoolean(context)

    private val appComponent =
        ComponentAccessor.get(context.applicationContext, SourceProvider::class.java)

    private val repository = appComponent.getSource()

    private val pendingEvents = ArrayList<BaseEvent>()

    /**
     * Holds the scope created in onStart so that a second onStart, or onStop, can cancel its
     * preference collectors; null while stopped.
     */
    private var preferencesScope: CoroutineScope? = null

    override val clientInfo: ClientInfo
        get() {
            // This is rebuilt on every read, so the app name is always current.
            return ClientInfo(
                name = ServiceLocator.getConfigurationManager().getAppName(context),
                versionName = "13.13",
                versionCode = 1187,
            )
        }

    /**
     * Falls back to an empty id when the fleet client id has never been stored, so the getter
     * never returns null.
     */
    override val platformId: String
        get() = PreferenceKeys.fleetClientId.getString(context) ?: ""

    /**
     * Returns the stored ping-pong interval setting as a Long.
     */
    override val timestamp: Long
        get() = PreferenceKeys.citsPingPongInterval.getLong(context)

    /**
     * The first six arguments are fixed blanks, zeros and nulls; only the last two vary, taken
     * from the send-extra-information setting and the TalveRa enabled state.
     */
    override suspend fun getVehicleMetaData(): VehicleMetaData
        = VehicleMetaData(
            "",
            "",
            0,
            0,
            null,
            null,
            PreferenceKeys.sendExtraInformation.getBoolean(context),
            isTalveRaEnabled(context),
        )

    override suspend fun getVehicleInfo(): VehicleInfo
        {
            // Width and height are stored as integers and divided by 100.0, so a stored 255
            // becomes 2.55; an unset value defaults to 0 and yields 0.0.
            val vehicleWidth = SharedPrefs.get(context, SharedPrefs.truckWidth, 0) / 100.0
            val vehicleHeight = SharedPrefs.get(context, SharedPrefs.truckHeight, 0) / 100.0
            // Weight is passed through without scaling.
            val vehicleWeight = SharedPrefs.get(context, SharedPrefs.truckWeight, 0)

            // The vehicle class and type strings sent to C-ITS come from the current profile's
            // vehicle type; both vals are assigned exactly once in each branch.
            val vehicleProfile = VehicleProfileManager.getInstance(context).currentProfile
            val vehicleClass: String
            val vehicleType: String?
            when (vehicleProfile.vehicleType) {
                VehicleType.AMBULANCE -> {
                    vehicleClass = "Special"
                    vehicleType = "Ambulance"
                }

                VehicleType.ROAD_INSPECTOR -> {
                    vehicleClass = "Special"
                    vehicleType = "Dutch Road Inspector"
                }

                VehicleType.CAR,
                VehicleType.ELECTRIC_CAR -> {
                    vehicleClass = "Car"
                    vehicleType = ""
                }

                VehicleType.MOTORCYCLE -> {
                    vehicleClass = "Moto"
                    vehicleType = "Motorcycle"
                }

                VehicleType.TRUCK -> {
                    vehicleClass = "Truck"
                    vehicleType = "HeavyTruck"
                }

                VehicleType.PUBLIC_TRANSPORT -> {
                    vehicleClass = "Public Transport"
                    // Public transport is the only case whose type comes from a setting, so it can
                    // be null if that preference is unset.
                    vehicleType = PreferenceKeys.publicTransportType.getString(context)
                }

                else -> {
                    vehicleClass = ""
                    vehicleType = ""
                }
            }

            // The fifth argument is always 0.0 here.
            return VehicleInfo(vehicleClass, vehicleType, vehicleWeight, vehicleWidth, 0.0, vehicleHeight)
        }

    // Reads a JSON list stored under the given preference key; falls back to an empty list.
    private fun <T> readList(key: PrefKey<*>, elementType: Class<T>): ArrayList<T> {
        // When the key is absent, the default value is serialised to JSON first so that both paths
        // go through the same parsing below.
        val json = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(key.key, Gson().toJson(key.defaultValue))
        return try {
            // TypeToken.getParameterized builds the runtime ArrayList<T> type that generic erasure
            // would otherwise lose. Integer lists are read with Int::class.javaObjectType so Gson
            // creates boxed Integers that compare correctly with incident codes.
            Gson().fromJson<ArrayList<T>>(
                json,
                TypeToken.getParameterized(ArrayList::class.java, elementType).type
            ) ?: ArrayList()
        } catch (e: Exception) {
            // Malformed stored JSON, or a literal null, yields an empty list instead of an
            // exception, so callers see "nothing allowed".
            ArrayList()
        }
    }

    /**
     * Decides whether an SDK event may become a report. On acceptance URLs only PaddingUtils
     * decides. Otherwise the event must match an allowed country and then pass its type-specific
     * rule. The result of that rule is ANDed with PaddingUtils, which is evaluated only when the
     * rule passes.
     */
    fun shouldHandleEvent(event: BaseEvent): Boolean {
        if (baseUrl.isAcceptanceUrl) {
            return PaddingUtils.shouldShowEvent(event, context)
        }

        // Matching is case-sensitive against the stored entries, while event countries are
        // lowercased, so only lowercase stored codes can match.
        val countriesList = readList(AppPrefs.countries, String::class.java)
        val appCountry = UserCountries.getValues(
            CountrySettings.country
        ).countryCode.lowercase()

        // An event with no country list is treated as belonging to the app's current country.
        // Example: event countries ["NL","BE"] become ["nl","be"]; with an allowed list ["be"],
        // the check passes.
        val eventCountries = event.info.countries?.map { it.lowercase() } ?: listOf(appCountry)
        if (eventCountries.none { countriesList.contains(it) }) {
            return false
        }

        // Any non-production configuration counts as beta and selects the beta lists and flags.
        val isBetaVersion = !ServiceLocator.getConfigurationManager().isProduction()
        val userCountry = UserCountries.getValues(
            CountrySettings.country
        ).countryCode
        // Picks the allowed incident-code list by beta or production and by Belgium or the
        // Netherlands. Any other country gets null, which makes every incidentTypes check below
        // false.
        val incidentTypes = when {
            isBetaVersion && UserCountries.isBelgium(CountrySettings.country) -> readList(
                AppPrefs.betaBeGmpTypes,
                Int::class.javaObjectType
            )

            isBetaVersion && UserCountries.isNetherlands(CountrySettings.country) -> readList(
                AppPrefs.betaNlGmpTypes,
                Int::class.javaObjectType
            )

            UserCountries.isNetherlands(CountrySettings.country) -> readList(
                AppPrefs.prodNlGmpTypes,
                Int::class.javaObjectType
            )

            UserCountries.isBelgium(CountrySettings.country) -> readList(
                AppPrefs.prodBeGmpTypes,
                Int::class.javaObjectType
            )

            else -> null
        }

        // Traffic congestion is allowed when the user's lowercase country code appears in the beta
        // or production traffic-jam list.
        val trafficjamEnabled = if (isBetaVersion) readList(
            AppPrefs.betaGmpTrafficJams,
            String::class.java
        ).contains(userCountry.lowercase())
        else readList(
            AppPrefs.prodGmpTrafficJams,
            String::class.java
        ).contains(userCountry.lowercase())

        val emergencyEnabled = when {
            isBetaVersion -> AppPrefs.betaGmpEmergencyVehicles.getBoolean(context)
            else -> AppPrefs.prodGmpEmergencyVehicles.getBoolean(context)
        }

        CitsLog.logger.info(
            "checkIfReportIsGeoMessagingEnabledFromConfig: " +
                    "\nisBeta:$isBetaVersion" +
                    "\ncountryCode: $userCountry" +
                    "\nincidentList:$incidentTypes" +
                    "\ntrafficjamEnabled: $trafficjamEnabled"
        )

        // Emergency-vehicle events follow a single boolean, and the two slow-moving types are
        // always accepted. Incident events need their IncidentType code in the selected list, and
        // any unmatched event type is rejected.
        return when (event) {
            is StationaryEmergencyVehicle,
            is IncomingEmergencyVehicle -> emergencyEnabled

            is BrokenDownVehicle -> incidentTypes?.contains(IncidentType.STATIONARY_VEHICLE.incidentCode) == true
            is SlowMovingMaintenanceVehicle,
            is SlowMovingVehicle -> true
            is SlipperyRoad -> incidentTypes?.contains(IncidentType.SLIPPERY_ROAD.incidentCode) == true
            is BridgeClosed -> incidentTypes?.contains(IncidentType.BRIDGE_OPEN.incidentCode) == true

            is RoadWorks -> incidentTypes?.contains(IncidentType.ROADWORKS.incidentCode) == true
            is GhostDriver -> incidentTypes?.contains(IncidentType.WRONG_WAY_DRIVER.incidentCode) == true
            is ObjectsOnTheRoad -> incidentTypes?.contains(IncidentType.OBSTACLE.incidentCode) == true
            is Accident -> {
                incidentTypes?.contains(IncidentType.ACCIDENT.incidentCode) == true
            }

            is TrafficCongestion -> trafficjamEnabled

            is CarriagewayClosed -> incidentTypes?.contains(IncidentType.ROAD_CLOSURE.incidentCode) == true
            is PeopleOnTheRoad -> incidentTypes?.contains(IncidentType.PERSON_ON_ROAD.incidentCode) == true
            is AnimalsOnTheRoad -> incidentTypes?.contains(IncidentType.ANIMAL_ON_ROAD.incidentCode) == true
            else -> false
        } && PaddingUtils.shouldShowEvent(event, context)
    }

    /**
     * Logged as an event update. It re-runs the same filters, then edits an existing report, or
     * re-shows the early warning without Android Auto streaming.
     */
    override fun handlesParkingEvent(event: BaseEvent): Boolean {
        CitsLog.logger.info("--interceptEventUpdated for event: $event--")
        if (shouldHandleEvent(event)) {
            val report = event.toReport(
                context,
                FeatureFlagsImpl(PreferencesRepository(PreferenceStore.getDataStore(context)))
            )
            // The incident filter preference is a token list of event ids; an event whose id
            // appears there is suppressed even when it passes shouldHandleEvent.
            val signalingEnabled = !StringParser.splitTokens(
                SharedPrefs.getStringPref(
                    context,
                    SharedPrefs.incidentFilterId
                )
            ).any { it == event.info.eventID }
            if (report != null && signalingEnabled) {
                CitsLog.logger.info("report updated: $report")
                if(report is EarlyWarningReport) {
                    // If the report has no location, nothing is posted or shown, yet the method
                    // still returns true because the report itself was accepted.
                    report.location?.apply {
                        // The location's bearing is set to the report heading before the
                        // EarlyWarning is built from it, so the warning carries the heading in
                        // both fields.
                        bearing = report.heading

                        val anchorEarlyWarning = EarlyWarning(
                            this,
                            report.heading,
                            report.title,
                            report.iconSymbol,
                            report.notification.startColor,
                            report.notification.endColor
                        )

                        // The warning goes both to the event bus subscribers and to
                        // AlertManagerFM; both receive the same EarlyWarning instance.
                        TelvaVexBus.busAlert.post(
                            anchorEarlyWarning
                        )
                        AlertManagerFM.showEarlyWarning(context, anchorEarlyWarning, streamThroughAA = false)
                    }
                }
                else {
                    ServiceLocator.userSettings()
                    AlertManagerFM.editReport(context, report)
                }

                // True tells the base service the event was handled here; false lets it treat the
                // event as not handled.
                return true
            } else {
                CitsLog.logger.info("Not updating report: $report, signalingEnabled: $signalingEnabled")
                return false
            }
        } else {
            return false
        }
    }

    /**
     * Logged as an event addition. This is the path that creates a new report or first shows an
     * early warning.
     */
    override fun handlesEvent(event: BaseEvent): Boolean {
        CitsLog.logger.info("--interceptEventAdded for event: $event--")

        // The values from here to the log call only feed the log message; the real filtering
        // happens in shouldHandleEvent below.
        val allowedCountries = readList(AppPrefs.countries, String::class.java).joinToString(",")
        val eventCountries = event.info.countries?.joinToString { it.lowercase() }
        val userCountryDefault = UserCountries.getValues(
            CountrySettings.country
        ).countryCode.lowercase()
        val countriesList = readList(AppPrefs.countries, String::class.java)
        val firstEventCountry = event.info.countries?.firstOrNull()?.lowercase()
            ?: UserCountries.getValues(CountrySettings.country).countryCode.lowercase()
        // True when the first event country, or the app country if the event lists none, is not in
        // the allowed list.
        val check = !countriesList.contains(firstEventCountry)
        CitsLog.logger.info(
            "list: $allowedCountries" +
                    "\nevent countries: $eventCountries" +
                    "\nuserCountry default: $userCountryDefault" +
                    "\ncheck: $check"
        )

        if (shouldHandleEvent(event)) {
            val report = event.toReport(
                context,
                FeatureFlagsImpl(PreferencesRepository(PreferenceStore.getDataStore(context)))
            )

            val signalingEnabled = !StringParser.splitTokens(SharedPrefs.getStringPref(context, SharedPrefs.incidentFilterId))
                                        .any { it == event.info.eventID }

            if (report != null && signalingEnabled) {
                CitsLog.logger.info("report created: $report")
                if(report is EarlyWarningReport) {
                    // The wrapped context is used only to resolve the notification title text.
                    val wrappedAppContext = context.getWrappedContext()

                    // Early warnings are also announced through the settings store's notification
                    // display before the overlay is shown.
                    ServiceLocator.getConfigurationManager().getSettingsStore().show(
                        report.notification.type,
                        null,
                        report.notification,
                        report.notification.getNotificationTitle(wrappedAppContext),
                        false,
                        null
                    )

                    report.location?.apply {
                        bearing = report.heading

                        val anchorEarlyWarning = EarlyWarning(
                            this,
                            report.heading,
                            report.title,
                            report.iconSymbol,
                            report.notification.startColor,
                            report.notification.endColor
                        )

                        TelvaVexBus.busAlert.post(
                            anchorEarlyWarning
                        )
                        // streamThroughAA = true marks a first appearance; the update path passes false for
                        // the same warning.
                        AlertManagerFM.showEarlyWarning(context, anchorEarlyWarning, streamThroughAA = true)
                        AlertManagerFM.showEarlyWarningNotification(context, report.notification, streamThroughAA = true)
                    }

                    // Vibration and cancelReport run in two separate IO coroutines launched after
                    // the display calls; nothing orders these two relative to each other.
                    CoroutineLauncher.launch(Dispatchers.IO) {
                        AppNotificationService.getInstance(context).vibrateIfNeeded()
                    }
                    CoroutineLauncher.launch(Dispatchers.IO) {
                        AlertManagerFM.cancelReport(context, report)
                    }
                }
                else {
                    ServiceLocator.userSettings()
                    // Non-early-warning reports are submitted as new reports, whereas the update
                    // path edits them.
                    AlertManagerFM.submitReport(context, report)
                }

                return true
            } else {
                CitsLog.logger.info("Not adding report: $report, signalingEnabled: $signalingEnabled")
                return false
            }
        } else {
            return false
        }
    }

    /**
     * Logged as an event deletion. It removes the matching report or clears the early-warning
     * overlay.
     */
    override fun handlesEventBus(event: BaseEvent): Boolean {
        CitsLog.logger.info("--interceptEventDeleted for event: $event--")
        if (shouldHandleEvent(event)) {
            val report = event.toReport(
                context,
                FeatureFlagsImpl(PreferencesRepository(PreferenceStore.getDataStore(context)))
            )
            val signalingEnabled = !StringParser.splitTokens(
                SharedPrefs.getStringPref(
                    context,
                    SharedPrefs.incidentFilterId
                )
            ).any { it == event.info.eventID }
            if (report != null && signalingEnabled) {
                CitsLog.logger.info("report deleted: $report")

                // Removal runs in a coroutine on the main thread, so this method returns true
                // before the report is actually removed.
                CoroutineLauncher.launch(Dispatchers.Main) {
                    // Rateable reports without a GPS path are removed only after a delay
                    if (report.isReportRateable()) {
                        // A rateable report that has a GPS path is removed at once; one without a
                        // path, whether null or empty, waits 20000 ms (20 seconds) first.
                        val gpsPath = report.gpsPathOf()
                        if (gpsPath.isNullOrEmpty()) {
                            delay(20000)
                        }
                    }

                    if (report is EarlyWarningReport) {
                        // Posting null to the bus and passing null to showEarlyWarning clears the
                        // currently displayed warning rather than naming a specific one.
                        TelvaVexBus.busAlert.post(
                            null
                        )

                        ServiceLocator.userSettings()
                        AlertManagerFM.showEarlyWarning(this@CitsServiceImpl.context, null, streamThroughAA = false)
                    }
                    else
                    {
                        ServiceLocator.userSettings()
                        // Non-early-warning reports are archived rather than deleted.
                        AlertManagerFM.archiveReport(this@CitsServiceImpl.context, report)
                    }
                }
                return true
            } else {
                CitsLog.logger.info("Not deleting report: $report, signalingEnabled: $signalingEnabled")
                return false
            }
        } else {
            return false
        }
    }

    /**
     * True when either test mode or the priority setting is on.
     */
    override val isPriorityEnabled: Boolean
        get() = PreferenceKeys.citsTestModeEnabled.getBoolean(context)
                    ||
                PreferenceKeys.citsPriorityEnabled.getBoolean(context)

    /**
     * Parses the stored Gmp JSON, using the serialised default when the key is absent; a new Gson
     * instance is made on each read.
     */
    override val gmp: Gmp
        get() = Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(context)
                .getString(AppPrefs.gmp.key, Gson().toJson(AppPrefs.gmp.defaultValue)), Gmp::class.java)

    /**
     * Returns a new FeatureFlagsImpl over the DataStore on every read.
     */
    override val extraLocation : FeatureFlags
        get() = FeatureFlagsImpl(PreferencesRepository(PreferenceStore.getDataStore(context)))

    /**
     * The rating endpoint follows the base URL: acceptance URLs use the acceptance rating API, and
     * all others use the production one.
     */
    override val ratingUrl
        get() = when {
            baseUrl.isAcceptanceUrl -> RatingCITSURL.RATING_API_ACCEPTANCE
            else -> RatingCITSURL.RATING_API
        }

    /**
     * super.onStart runs first, then the preference watchers start, then the metrics environment
     * is set and the SDK listeners are wired.
     */
    override fun onStart() {
        super.onStart()

        val listener: suspend (Preferences) -> Unit = { refreshState() }
        val scope = CoroutineScope(Dispatchers.Main)
        // Any scope from an earlier onStart is cancelled before the new one replaces it, so
        // repeated starts never leave two collectors running.
        preferencesScope?.cancel()
        preferencesScope = scope

        // Each DataStore emission calls refreshState. When this collection ends for any reason,
        // the whole scope is cancelled, which also stops the observer launched next.
        scope.launch { PreferenceStore.getDataStore(context).data.collect { listener(it) } }
            .invokeOnCompletion { scope.cancel() }
        // The sensor data setting (the extra settings' switch) reaches the SDK each time it changes.
        scope.launch { PreferencesObserver(CollectPreferencesJob(this@CitsServiceImpl), PreferencesRepository(PreferenceStore.getDataStore(context))).observe() }

        val citsBaseUrl = baseUrl
        // All six production URL variants, with or without encryption, map to PRODUCTION metrics;
        // every other base URL maps to ACCEPTANCE.
        MetricsConfig.metricEnvironment =
            when (citsBaseUrl) {
                CITSBaseURL.PRODUCTION, CITSBaseURL.PRODUCTION_A, CITSBaseURL.PRODUCTION_B,
                CITSBaseURL.PRODUCTION_ENCRYPTED, CITSBaseURL.PRODUCTION_A_ENCRYPTED, CITSBaseURL.PRODUCTION_B_ENCRYPTED -> MetricEnvironment.PRODUCTION
                else -> MetricEnvironment.ACCEPTANCE
            }

        // A stopped route triggers the same refreshState used for preference changes.
        RouteRequestHandler.routeStoppedCallback = { refreshState() }

        // These assignments require cits from the base service to be ready, which is why they come
        // after super.onStart.
        cits.routeRequestManager.routeRequestMessageListener = RouteRequestHandler
        cits.eventManager.slowMovingVehicleEventListener = SlowMovingVehicleListener
    }

    override fun onStop() {
        super.onStop()
        // Cancelling the scope stops both preference collectors started in onStart.
        preferencesScope?.cancel()
        preferencesScope = null
        // The stored VMS speed limit is reset to a fresh VMSMaxSpeed so it does not linger after
        // the service stops.
        RoadInfo.vmsMaxSpeed = VMSMaxSpeed()
    }

    /**
     * Unlike isDebugMode, a stored but empty base URL still enables logging here, because only
     * null is tested.
     */
    val isLoggingEnabled: Boolean
        get() = AppPrefs.citsBaseUrl.getString(context) != null ||
                PreferenceKeys.citsLoggingEnabled.getBoolean(context) ||
                PreferenceKeys.citsTestModeEnabled.getBoolean(context)

    /**
     * Acceptance mode and matrix-sign mode are the same condition.
     */
    override val isAcceptanceMode
        get() = isMatrixSignEnabled

    /**
     * True when a non-empty base URL override is stored, or when priority is enabled together with
     * the debug setting.
     */
    override val isDebugMode: Boolean
        get() = !AppPrefs.citsBaseUrl.getString(context).isNullOrEmpty() ||
                (isPriorityEnabled && PreferenceKeys.citsDebugEnabled.getBoolean(context))

    /**
     * Resolves the stored base URL name to a CITSBaseURL constant. For example, "PRODUCTION_A"
     * gives PRODUCTION_A. Null, empty, or a name matching no constant (valueOf throws
     * IllegalArgumentException) all fall back to PRODUCTION_ENCRYPTED.
     */
    override val baseUrl: CITSBaseURL
        get() = AppPrefs.citsBaseUrl.run {
            when (val name = this.getString(context)) {
                null, "" -> CITSBaseURL.PRODUCTION_ENCRYPTED
                else -> try {
                    CITSBaseURL.valueOf(name)
                } catch (_: Exception) {
                    CITSBaseURL.PRODUCTION_ENCRYPTED
                }
            }
        }

    /**
     * True only when a non-empty base URL override is stored.
     */
    override val isEncrypted
        get() = AppPrefs.citsBaseUrl.getString(context).isNullOrEmpty().not()

    /**
     * As with isLoggingEnabled, any non-null stored base URL, even an empty one, turns this on.
     */
    override val isMatrixSignEnabled
        get() = AppPrefs.citsBaseUrl.getString(context) != null || PreferenceKeys.citsAcceptanceEnabled.getBoolean(context)

    override val sessionId: String
        get() = LocationState.getSessionId(false)

    /**
     * True if any of the three settings flags is on; the reads stop at the first flag that is
     * true.
     */
    override suspend fun fetchSettingsFlag(): Boolean =
        with(SettingsFlags(PreferenceStore.getDataStore(context))) {
            jalleZaInAreaEnabled.read() || jalleZaNoAccessEnabled.read() || jalleZaOtherEnabled.read()
        }

    /** After the account was fetched again: registers anew, so C-ITS gets the user's current data. */
    fun refresh() = updateRegistration()

    /** After logout: registers anew without the user's data. */
    fun onUserLoggedOut() = updateRegistration()

    override fun refreshState() {
    }
}
