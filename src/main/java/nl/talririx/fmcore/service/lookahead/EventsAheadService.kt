/*
 * Keeps a list of the reports ahead of the user, plus the route destination, and publishes it
 * through the companion's state flows. The look-ahead polyline is the route polyline when that one
 * is non-empty, else the road polyline. A change to it resets the geohash area, which reloads the
 * reports stored for that area, which in turn runs updateReportsAhead. That method filters the
 * reports and computes each one's distance and progress metadata. Location updates only refresh
 * the metadata of the list already published. The passed-report map and two polyline caches are
 * shared by coroutines on the async dispatcher, are locked on each access and are cleared in
 * onStop.
 */
package nl.talririx.fmcore.service.lookahead

import android.content.Context
import android.location.Location
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.model.LatLng
import app.core.DistanceFormats
import app.core.DurationStyle
import app.core.DurationFormatter as TimeFormats
import coroutines.launchOn
import app.eventbus.EventBus
import app.location4.primaryLocation
import app.location4.speedLocation
import app.geohash2.GeoHashCache
import app.geometry.findMatchingPoint
import location.LocationUtil
import app.location.cache.LocationCache
import app.location.cache.RoadInfo
import logging.log
import logging.logger
import app.geometry.nearestPointOnSegment
import app.util.filterEnabledReports
import app.util.gpsPathOf
import app.service2.BackgroundService
import app.services.ServiceLocator
import app.settings.UserSettings
import app.singleton.SingletonHolder
import lifecycleflow.LifecycleFlowCollector
import java.util.Collections
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.talririx.fmcore.data.databases.reports.DbReportsDatabase
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.fmcore.models.eventbuses.AlertStatus
import nl.talririx.fmcore.models.eventbuses.AlertedReport
import nl.talririx.fmcore.models.eventbuses.AppNotificationBus
import nl.talririx.fmcore.models.eventbuses.busUpdated
import nl.talririx.fmcore.models.eventbuses.RouteEvent
import nl.talririx.fmcore.service.lookahead.filter.EventsAheadFilter
import nl.talririx.fmcore.service.lookahead.filter.EventsAheadFilterMetadata
import nl.talririx.fmcore.service.lookahead.filter.EventsAheadOnRoadFilter
import nl.talririx.fmcore.service.lookahead.filter.EventsAheadPolylineFilter
import nl.talririx.fmcore.service.lookahead.model.EventAhead
import nl.talririx.fmcore.service.lookahead.model.EventAhead.Companion.asReports
import nl.talririx.fmcore.service.lookahead.model.LookAheadPolyline
import nl.talririx.fmcore.service.lookahead.model.ReportAheadMetadata

/**
 * A single instance is handed out through the companion's SingletonHolder, and the constructor is
 * internal.
 */
class EventsAheadService internal constructor(
  val context: Context,
  val asyncDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : BackgroundService() {
  /**
   * Set only when the geohash area is computed from the user's location, never when the area comes
   * from the polyline.
   */
  var geoHashBearing: Float? = null
  private var observeJob: Job? = null
  /**
   * Compared with the filter chosen on each update to detect a switch; onStop sets it back to
   * null, so the first update after a restart logs the filter again.
   */
  private var previousFilter: EventsAheadFilter? = null
  /**
   * Fed by the init collector from LookAheadPolylineService.userLookAheadPolyline.
   */
  val roadLookAheadPolyline = MutableStateFlow(LookAheadPolyline.EMPTY)
  /**
   * Emptied by route state 8 and by onStop, and rebuilt by routeLookAheadUpdate after the route's
   * scope completes.
   */
  val routeLookAheadPolyline = MutableStateFlow(LookAheadPolyline.EMPTY)
  /**
   * Either the geohashes of the look-ahead polyline or the area around the last location, and it
   * is the input of reportsInGeoHashArea.
   */
  private val geoHashArea: MutableStateFlow<Collection<GeoHash>> = MutableStateFlow(hashSetOf())
  /**
   * A report absent from the map is not suspected; false means its distance grew once; true means
   * it is treated as passed and gets no metadata until the map is cleared.
   */
  var passedReports = hashMapOf<BaseReport, Boolean>()
  val reportDatabase = DbReportsDatabase.getInstance(context)
  /**
   * The reports of ACTIVE alerts, which are merged into the ahead list whichever filter is in use.
   */
  private val alertedReports: MutableStateFlow<Collection<BaseReport>> = MutableStateFlow(emptyList())
  /**
   * Only used to log the source of the look-ahead polyline once each time it changes.
   */
  private var lookAheadType: String = ""
  /**
   * Keyed by the sum of the hash codes of the route and report polylines; only non-empty results
   * are stored.
   */
  private val overlappingPolylinesCache = Collections.synchronizedMap(HashMap<Int, List<LatLng>>())
  /**
   * Keyed like the overlap cache, and holds the end point of a report matched on the look-ahead
   * polyline.
   */
  private val lastPointOnPolylineCache = Collections.synchronizedMap(HashMap<Int, LatLng>())

  /**
   * Reports stored for the geohashes of the current geohash area.
   */
  private val reportsInGeoHashArea: StateFlow<HashSet<BaseReport>> =
    ReportsInGeoHashAreaFlow(geoHashArea
      .map { hashes -> hashes.map { it.toBase32() } }, this)
      .stateIn(lifecycleScope, SharingStarted.Eagerly, hashSetOf())

  /**
   * The route polyline when a route is available, otherwise the road (tfp) polyline.
   */
  val lookAheadPolyline: StateFlow<LookAheadPolyline> =
    roadLookAheadPolyline
      .combine(routeLookAheadPolyline) { roadPolyline, routePolyline ->
        if (routePolyline.polyline.isNotEmpty()) {
          // The combine lambda runs on every emission, so this check keeps the log to one line per
          // switch.
          if (lookAheadType != "route") {
            lookAheadType = "route"
            log(logger(), "Using route as look ahead polyline")
          }
          routePolyline
        } else {
          if (lookAheadType != "tfp") {
            lookAheadType = "tfp"
            log(logger(), "Using tfp look ahead polyline")
          }
          roadPolyline
        }
      }
      .stateIn(lifecycleScope, SharingStarted.Eagerly, LookAheadPolyline.EMPTY)

  /**
   * Returned by getName.
   */
  private val name = "ReportsAheadService"

  /**
   * Returns null when the report is already marked passed, has no location, or is found passed by
   * this call; otherwise it returns distances, on-report state, overlap and progress, computed
   * against the given polyline.
   */
  private suspend fun createReportAheadMetadata(
    userLocation: Location,
    polyline: List<LatLng>,
    baseReport: BaseReport,
    previousState: EventAhead.Report?,
  ): ReportAheadMetadata? {
    // Skip reports that the user has already passed.
    if (synchronized(passedReports) { passedReports[baseReport] } == true) {
      return null
    }

    // A report without a location cannot be measured, so it is dropped from the ahead list.
    val reportLocation = baseReport.location ?: return null

    // A missing path or a single-point path is handled as a point report, with no end distance,
    // overlap or progress.
    val reportPolyline = gpsPathOf(baseReport)
    val usePreciseLocation = UserSettings.precisePolylineEnabled

    val distanceToStart =
      withContext(asyncDispatcher) {
        roundedDistanceToStart(userLocation, reportLocation, polyline)
      }

    val distanceToEnd: Int?
    val isOnReport: Boolean
    val overlappingPolyline: List<LatLng>?
    val progress: Float?
    if (reportPolyline == null || reportPolyline.size <= 1) {
      isOnReport = false
      distanceToEnd = null
      overlappingPolyline = null
      progress = null
    } else {
      // End of the report as matched on the look ahead polyline, cached per polyline pair.
      val reportEnd =
        if (usePreciseLocation && polyline.isNotEmpty()) {
          // The cached end point is reused while the same polyline pair is passed in.
          val polylineKey = polyline.hashCode() + reportPolyline.hashCode()
          synchronized(lastPointOnPolylineCache) {
            lastPointOnPolylineCache[polylineKey]
          } ?: (findMatchingPoint(reportPolyline.reversed(), polyline, 30.0, 2) ?: reportPolyline.last()).also {
            synchronized(lastPointOnPolylineCache) {
              lastPointOnPolylineCache[polylineKey] = it
            }
          }
        } else {
          reportPolyline.last()
        }

      // Without the precise setting or a polyline, the whole report path counts as overlapping.
      overlappingPolyline =
        if (usePreciseLocation && polyline.isNotEmpty()) {
          findOverlappingPolylineSegment(polyline, reportPolyline)
        } else {
          reportPolyline
        }

      val endDistance =
        withContext(asyncDispatcher) {
          reportAheadMetadata(userLocation, reportEnd, polyline)
        }
      distanceToEnd = endDistance
      isOnReport = LocationUtil.isOnPolyline(userLocation, reportPolyline)
      // Only set while the user is on the report; for example an end distance of 300 and a start
      // distance of 100 give 300 / 400 = 0.75, clamped to 0..1.
      progress =
        if (isOnReport) {
          (endDistance.toFloat() / (endDistance + distanceToStart)).coerceIn(0f, 1f)
        } else {
          null
        }
    }

    // If the distance increases while the user is not on the report, the user probably passed it.
    val previousDistance = previousState?.metadata?.distanceToStart
    // A report is dropped only after two increases in a row: for example 500 then 520 stores
    // false, and 540 next stores true and returns null. Any update without an increase removes the
    // entry.
    synchronized(passedReports) {
      if (previousDistance != null && distanceToStart > previousDistance && !isOnReport) {
        if (passedReports[baseReport] != null) {
          // The distance increased on two consecutive updates, so the report is considered passed.
          passedReports[baseReport] = true
          log(logger(), "Removed [${baseReport.id} ${baseReport.reportType}]: user passed the report (distance increased).")
          return null
        } else {
          // First increase: remember it and wait for the next update.
          passedReports[baseReport] = false
        }
      } else {
        passedReports.remove(baseReport)
      }
    }

    // Point reports fall back to the distance to their start.
    val distanceOnRoute = distanceToEnd ?: distanceToStart

    val distanceFormatted =
      DistanceFormats.formatDistance(
        context,
        124,
        distanceToStart.toFloat(),
      )

    val distanceOnRouteFormatted =
      DistanceFormats.formatDistance(
        context,
        124,
        distanceToEnd?.toFloat() ?: distanceToStart.toFloat(),
      )

    // Only traffic jams carry a delay text; every other report type gets null.
    val delayFormatted =
      if (baseReport is TrafficJam) {
        TimeFormats.formatDuration(
          baseReport.getActualDelayInMinutesOnActiveRoute(context),
          context,
          DurationStyle.DEFAULT,
        )
      } else {
        null
      }

    return ReportAheadMetadata(
      distanceToStart,
      distanceOnRoute,
      distanceFormatted,
      distanceOnRouteFormatted,
      isOnReport,
      overlappingPolyline,
      progress,
      delayFormatted,
    )
  }

  /**
   * Returns the part of the report path that runs along the route, or an empty list when no start
   * or end match is found; empty results are not cached, so they are searched again on the next
   * call.
   */
  private fun findOverlappingPolylineSegment(
    routePolyline: List<LatLng>,
    reportPolyline: List<LatLng>,
  ): List<LatLng> {
    val key = routePolyline.hashCode() + reportPolyline.hashCode()
    synchronized(overlappingPolylinesCache) {
      overlappingPolylinesCache[key]
    }?.let { return it }

    val startMatchingPoint =
      findMatchingPoint(reportPolyline, routePolyline, null, 12)
        ?: return emptyList()

    val endMatchingPoint =
      findMatchingPoint(reportPolyline.reversed(), routePolyline, null, 4)
        ?: return emptyList()

    // Both points come from reportPolyline itself, so indexOf returns their positions, and the
    // slice is inclusive of the end point.
    val startIx = reportPolyline.indexOf(startMatchingPoint)
    val endIx = reportPolyline.indexOf(endMatchingPoint)

    val segmentMid = reportPolyline.subList(startIx, endIx + 1).toMutableList()

    // Because the start match is not the first point, startIx is at least 1, so the segment before
    // it exists; the route point and its projection onto that segment are put in front, route
    // point first.
    if (startMatchingPoint != reportPolyline.first()) {
      val otherNearest =
        findMatchingPoint(routePolyline, reportPolyline, null, 12)
          ?: return emptyList()

      val nl = otherNearest.nearestPointOnSegment(reportPolyline[startIx], reportPolyline[startIx - 1])

      segmentMid.add(0, nl.first)
      segmentMid.add(0, otherNearest)
    }

    // Mirrors the start case using the segment after endIx; the projection and then the route
    // point are appended.
    if (endMatchingPoint != reportPolyline.last()) {
      val otherNearest =
        findMatchingPoint(routePolyline.reversed(), reportPolyline, null, 4)
          ?: return emptyList()

      val nl = otherNearest.nearestPointOnSegment(reportPolyline[endIx], reportPolyline[endIx + 1])

      segmentMid.add(nl.first)
      segmentMid.add(otherNearest)
    }

    synchronized(overlappingPolylinesCache) {
      overlappingPolylinesCache[key] = segmentMid
    }

    return segmentMid
  }

  /**
   * Also holds the published reports-ahead flows and the event handlers that act on a given
   * service instance.
   */
  companion object : SingletonHolder<EventsAheadService>(::EventsAheadService) {
    /** The speed-location step of onStart: the reports' distances are brought up to date. */
    fun onStartLocationUpdate(service: EventsAheadService, location: Location) =
      service.lifecycleScope.launch { service.updateReportLocationMetaData() }

    /** The route bus step of onStart: a cleared route drops the route polyline, a new or changed one rebuilds it. */
    fun onRouteEvent(service: EventsAheadService, event: RouteEvent) {
      // State 8 clears the route polyline, so the look-ahead falls back to the road polyline;
      // states 3, 4, 5 and 10 rebuild it; any other state is ignored.
      when (event.routeState) {
        8 -> {
          service.routeLookAheadPolyline.value = LookAheadPolyline.EMPTY
        }

        3, 4, 5, 10 -> {
          // Update the route look ahead polyline once the route job has completed.
          val route = ServiceLocator.configurationManager.getPreferences(service.context).getCurrentRoute()
          // Nothing happens when there is no current route or it has no scope; otherwise the
          // rebuild waits until that scope completes.
          route?.scope?.invokeOnCompletion {
            launchOn(Dispatchers.Default) {
              service.routeLookAheadUpdate(route)
            }
          }
        }
      }
    }

    /**
     * Read back by both update methods as the previous state for passed-report detection.
     */
    private val _reportsAhead: MutableStateFlow<List<EventAhead>> = MutableStateFlow(emptyList())
    val reportsAhead: StateFlow<List<EventAhead>> = _reportsAhead
    /**
     * Only filled while the polyline filter is in use; with the road filter it is set to an empty
     * list.
     */
    private val _reportsOnTFPLineAhead: MutableStateFlow<List<BaseReport>> = MutableStateFlow(emptyList())
    val reportsOnTFPLineAhead: StateFlow<List<BaseReport>> = _reportsOnTFPLineAhead

    /** A new speed location: the reports' metadata is updated (as onStart's speedLocation subscription does). */
    fun onLocationReceived(service: EventsAheadService, location: Location) = onStartLocationUpdate(service, location)

    /** The alerted-reports bus step of onStart: the active alerts' reports join the reports ahead. */
    fun onAlertedReportsChanged(service: EventsAheadService, alerted: Collection<*>) {
      // Same filtering as the onStart bus subscription: only ACTIVE alerts count.
      service.alertedReports.value =
        alerted.filterIsInstance<AlertedReport>().filter { it.status == AlertStatus.ACTIVE }.map { it.report }
      service.lifecycleScope.launch { service.updateReportsAhead() }
    }
  }

  /**
   * Runs the collectors on Main between ON_START and ON_STOP: a polyline change resets the geohash
   * area, a new report set rebuilds the ahead list, and the user polyline feeds
   * roadLookAheadPolyline.
   */
  init {
    launchOn(Dispatchers.Main) {
      LifecycleFlowCollector(lifecycle, lookAheadPolyline, Lifecycle.Event.ON_START, Lifecycle.Event.ON_STOP) {
        updateGeoHashArea()
      }

      LifecycleFlowCollector(lifecycle, reportsInGeoHashArea, Lifecycle.Event.ON_START, Lifecycle.Event.ON_STOP) {
        updateReportsAhead()
      }

      LifecycleFlowCollector(
        lifecycle,
        LookAheadPolylineService.userLookAheadPolyline,
        Lifecycle.Event.ON_START,
        Lifecycle.Event.ON_STOP,
      ) {
        roadLookAheadPolyline.value = it
      }
    }
  }

  /**
   * Used only to compare lists by id and type, so that a change is logged once and metadata-only
   * updates are not.
   */
  private fun stringRepresentation(items: List<EventAhead>): String =
    items.joinToString(", ") {
      when (it) {
        is EventAhead.Report -> "[${it.report.id} ${it.report.reportType}]"
        is EventAhead.RouteDestination -> "[Route destination]"
      }
    }

  /**
   * Does nothing while no location is cached. When the polyline has points, the area is taken from
   * the polyline and the bearing is left unchanged.
   */
  suspend fun updateGeoHashArea() {
    withContext(asyncDispatcher) {
      val currentLocation = LocationCache.lastLocation ?: return@withContext

      // With a look ahead polyline, the geohash area is the one covered by the polyline.
      if (lookAheadPolyline.value.polyline.isNotEmpty()) {
        geoHashArea.value = lookAheadPolyline.value.geoHashes
        return@withContext
      }

      geoHashArea.value =
        withContext(asyncDispatcher) {
          currentGeoHashArea(currentLocation)
        }
      geoHashBearing = currentLocation.bearing
    }
  }

  /**
   * Recomputes the metadata of the published list without filtering again; entries whose metadata
   * becomes null, or a destination that disappears, drop out of the list.
   */
  suspend fun updateReportLocationMetaData() {
    val currentLocation = LocationCache.lastLocation ?: return
    val lookAheadPolyline = lookAheadPolyline.value.polyline

    _reportsAhead.value =
      _reportsAhead.value.mapNotNull {
        when (it) {
          is EventAhead.RouteDestination -> createRouteDestinationMetadata(context)

          is EventAhead.Report -> {
            val metadata = createReportAheadMetadata(currentLocation, lookAheadPolyline, it.report, it)

            if (metadata != null) {
              it.copy(metadata = metadata)
            } else {
              null
            }
          }
        }
      }
  }

  /**
   * Full rebuild: enabled reports in the area, narrowing of average speed checks, filtering by
   * road or polyline, alerted reports merged in and deduplicated, metadata for each, then the
   * destination appended.
   */
  suspend fun updateReportsAhead() {
    withContext(asyncDispatcher) {
      val currentLocation = LocationCache.lastLocation ?: return@withContext

      // Prefilter reports in the geo hash area based on enabled categories from user settings
      val surroundingReports = reportsInGeoHashArea.value.filterEnabledReports(context)

      // When more than one average speed check is found, only keep the ones matching the current road.
      val averageSpeedCheckReportsFound = surroundingReports.filterIsInstance<AvgSpeedCheck>().toMutableList()

      // With one check or none, all are kept; with for example three checks of which two are on
      // the current road ref, the third is removed; with no road ref, all three stay.
      val finalSurroundingReports =
        if (averageSpeedCheckReportsFound.size > 1) {
          val roadRef = RoadInfo.roadRef
          if (roadRef != null) {
            averageSpeedCheckReportsFound.retainAll { it.road == roadRef }
          }
          // Filter out items that are average speed checks but not part of found average speed checks.
          surroundingReports.filter { !(it.isAvgSpeedCheck && !averageSpeedCheckReportsFound.contains(it)) }
        } else {
          surroundingReports
        }

      // Retrieve the look ahead polyline
      val lookAheadPolyline = lookAheadPolyline.value.polyline

      // Get the correct filter and metadata
      val lookAheadFilter: EventsAheadFilter
      val metadata: EventsAheadFilterMetadata

      // An empty polyline selects the road filter, which works from the current road and road ref
      // instead.
      if (lookAheadPolyline.isEmpty()) {
        lookAheadFilter = EventsAheadOnRoadFilter
        metadata = EventsAheadFilterMetadata.RoadInfo(RoadInfo.currentRoad, RoadInfo.roadRef)
      } else {
        lookAheadFilter = EventsAheadPolylineFilter
        metadata = EventsAheadFilterMetadata.Polyline(lookAheadPolyline)
      }

      // Reset the passed reports when switching to the polyline filter
      if (previousFilter != lookAheadFilter) {
        if (lookAheadFilter is EventsAheadPolylineFilter) {
          synchronized(passedReports) { passedReports.clear() }
        }

        previousFilter = lookAheadFilter
        log(logger(), "Filter changed to ${lookAheadFilter::class.simpleName}")
      }

      // Filter the reports and determine which should be shown in ui as a report ahead (top ui)
      val ahead = lookAheadFilter.filterReports(finalSurroundingReports, currentLocation, _reportsAhead.value, metadata)

      // Set the state flow
      _reportsOnTFPLineAhead.value = if (lookAheadFilter is EventsAheadPolylineFilter) ahead.toList() else emptyList()

      // Taken before the new list replaces the old one, for the change check below.
      val prevStringRepresentation = stringRepresentation(_reportsAhead.value)

      val aheadWithMetadata = mutableListOf<EventAhead>()

      // Reports ahead together with the currently alerted reports
      aheadWithMetadata +=
        (ahead + alertedReports.value)
          .distinct()
          .mapNotNull { report ->
            val previousState = _reportsAhead.value.asReports().find { it.report == report }
            // The previous entry gives the last distance to start, which the two-step passed check
            // compares against.
            val metadata = createReportAheadMetadata(currentLocation, lookAheadPolyline, report, previousState)

            if (metadata != null) {
              EventAhead.Report(report, metadata)
            } else {
              null
            }
          }

      // Add route destination if we have one
      createRouteDestinationMetadata(context)?.let {
        aheadWithMetadata += it
      }

      val currentStringRepresentation = stringRepresentation(aheadWithMetadata)

      if (currentStringRepresentation != prevStringRepresentation) {
        log(logger(), "Updated reports ahead: $currentStringRepresentation")
      }

      // Replaces the whole list, destination last, in one assignment.
      _reportsAhead.value = aheadWithMetadata
    }
  }

  /**
   * Null when there is no cached location or no current route.
   */
  fun createRouteDestinationMetadata(context: Context): EventAhead.RouteDestination? {
    val currentLocation = LocationCache.lastLocation ?: return null
    val route = ServiceLocator.configurationManager.getPreferences(context).getCurrentRoute() ?: return null

    val destinationDistance = route.remainingDistanceFrom(currentLocation)
    val destinationFormatted =
      DistanceFormats.formatDistance(
        context,
        124,
        destinationDistance,
      )

    // toInt drops the fraction, for example 1234.9 becomes 1234.
    return EventAhead.RouteDestination(destinationDistance.toInt(), destinationFormatted)
  }

  override fun getName(): String = name

  /** A new 5-character geohash: the reports of the geohash area are updated (as onStart's geohash subscription does). */
  fun onGeoHashChanged(geoHash: GeoHash) = lifecycleScope.launch { updateGeoHashArea() }

  /**
   * Each subscription is added through addSubscription; all five only launch coroutines on
   * lifecycleScope.
   */
  override fun onStart() {
    // Subscribe to the current speed location
    addSubscription(
      speedLocation
        .subscribe { location ->
          lifecycleScope.launch {
            updateReportLocationMetaData()
          }
        },
    )

    // Subscribe to location updates; only used while there is no look ahead polyline
    addSubscription(
      primaryLocation
        .subscribe {
          // With a polyline, the ahead list is driven by the geohash area instead, so a plain
          // location update triggers no rebuild.
          if (lookAheadPolyline.value.polyline.isEmpty()) {
            lifecycleScope.launch {
              updateReportsAhead()
            }
          }
        },
    )
    // Add subscription for notification alerted reports bus
    addSubscription(
      AppNotificationBus.BusAlertedReports
        .subscribe { alerted ->
          alertedReports.value = alerted.filter { it.status == AlertStatus.ACTIVE }.map { it.report }
          lifecycleScope.launch {
            updateReportsAhead()
          }
        },
    )

    // Each new geohash of precision 5 resets the geohash area.
    addSubscription(
      GeoHashCache.getGeoHash(5).subscribe {
        lifecycleScope.launch {
          updateGeoHashArea()
        }
      },
    )

    addSubscription(
      busUpdated.subscribe { event -> onRouteEvent(this, event) }
    )
  }

  /**
   * Resets the per-run state so the next start begins with empty caches and no passed reports; the
   * companion's published lists and the road polyline keep their last values.
   */
  override fun onStop() {
    observeJob?.cancel()
    synchronized(passedReports) { passedReports.clear() }
    routeLookAheadPolyline.value = LookAheadPolyline.EMPTY
    previousFilter = null
    synchronized(overlappingPolylinesCache) {
      overlappingPolylinesCache.clear()
    }
    synchronized(lastPointOnPolylineCache) {
      lastPointOnPolylineCache.clear()
    }
    lookAheadType = ""
  }
}
