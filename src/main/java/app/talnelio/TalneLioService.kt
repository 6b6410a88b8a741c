/*
 * Loads stored trips and the latest points of interest, waits for a location, then groups trip
 * departure and arrival coordinates with a DBSCAN loop. Dense groups are stored as POIs with a
 * mean centre and radius, and the trips_by_cluster table is rebuilt from trips whose two ends both
 * fall inside POIs. The trips and pois fields are filled by initialize and read by clusterTrips,
 * so clustering depends on initialize having run first. onStop writes arrival data to the trip row
 * numbered by the store's counter. The companion object holds the singleton and groups POI trips
 * into routines by time of day.
 */
package app.talnelio

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabaseLockedException
import android.database.sqlite.SQLiteException
import android.location.Location
import androidx.room.Room
import clustering.Cluster
import clustering.DbscanClusterer
import clusters.ClusterAccumulator
import clusters.ClusterItem
import clusters.ClusterSummary
import com.google.android.gms.maps.model.LatLng
import app.coroutines.CoroutineLauncher
import app.util.distanceMeters
import com.google.maps.android.SphericalUtil
import app.eventbus.EventBusSubscription
import kotlinx.coroutines.Dispatchers
import app.location.cache.LocationCache
import app.location4.getLastLocation
import logging2.AppLogger
import nl.talririx.managers.database.POIsDatabase
import nl.talririx.models.data.talnelio.PointOfInterest
import nl.talririx.models.data.talnelio.Routine
import nl.talririx.models.data.talnelio.Trip
import nl.talririx.models.data.talnelio.TripByPOI
import nl.talririx.models.eventbuses.busTalneLio
import org.joda.time.DateTime
import app.poi.dao.PointOfInterestDao
import app.service2.BackgroundService
import app.singleton.SingletonHolder
import app.trips.TripDatabaseHolder
import app.trips.TripStore
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Service that clusters trip locations into Points of Interest.
 */
class TalneLioService(val context: Context): BackgroundService() {

    /**
     * Shared trip store; onStop reads its counter and lastLocation and takes its lock before
     * writing to its database.
     */
    val tripsDao: TripStore = TripStore.holder.getInstance(context)
    private val poiDao : PointOfInterestDao
    val tripsByClusterDao: TripDatabaseHolder = TripDatabaseHolder(context)
    /**
     * Replaced on every initialize; clusterTrips works only on this snapshot, not on a fresh
     * query.
     */
    private var trips: ArrayList<Trip> = ArrayList()
    var currentPoi: PointOfInterest? = null
    /**
     * Set by initialize and set again after clusterTrips upserts, so it then holds the ids the
     * database assigned.
     */
    var pois: List<PointOfInterest>? = null
    private val TAG = "TalneLioService"
    override fun getName(): String {
        return TAG
    }

    override fun onStart() {
        CoroutineLauncher.launch(Dispatchers.IO) {
            initialize()
        }
    }

    override fun onStop() {
        // The post happens before the cached-location check, so it runs on every stop.
        busTalneLio.post(null)
        // With no cached location nothing is written and no coroutine is launched.
        LocationCache.lastLocation?.let { lastLocation ->
            CoroutineLauncher.launch(Dispatchers.IO) {
                // A counter of zero skips the update; otherwise the counter is used as the id of
                // the trip row to close.
                if (tripsDao.counter != 0) {
                    tripsDao.lastLocation?.let {
                        // The trip is closed only when the device is at least 300 m from the
                        // store's last location; at 250 m the row is left unchanged.
                        if (lastLocation.distanceMeters(it) >= 300) {
                            val dateTime = DateTime().toString()
                            val contentValues = ContentValues()
                            contentValues.put("arrivalLat", lastLocation.latitude)
                            contentValues.put("arrivalLong", lastLocation.longitude)
                            contentValues.put("arrivedAt", dateTime)
                            val tripId = tripsDao.counter
                            // Holding the store's lock keeps this write from interleaving with
                            // other writers that use the same lock; the database is closed in
                            // finally even when the update throws.
                            synchronized(tripsDao.lock) {
                                val db = tripsDao.openHelper.writableDatabase
                                try {
                                    if (db != null) {
                                        db.update(
                                            "trips_db",
                                            contentValues,
                                            "id = ?",
                                            arrayOf(tripId.toString())
                                        )
                                        AppLogger.logWithLabel(
                                            tripsDao.javaClass.simpleName,
                                            "Updated Trip(id=$tripId) with values: $contentValues"
                                        )
                                    }
                                } catch (e: SQLiteException) {
                                    AppLogger.logError("Exception while updating trips: $e")
                                } finally {
                                    db?.close()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    init {
        // Reuses the shared Room instance or builds one and stores it; with destructive fallback,
        // a schema mismatch drops the POI tables instead of failing.
        val database = POIsDatabase.instance ?: Room.databaseBuilder(
            context.applicationContext,
            POIsDatabase::class.java,
            "pois_db"
        ).fallbackToDestructiveMigration().build().also { POIsDatabase.instance = it }
        poiDao = database.poiDao()
    }

    /**
     * Called when service starts. Gets trips and pois; if a location is cached, use that location,
     * else request one.
     */
    suspend fun initialize() {
        currentPoi = null
        // A locked database yields an empty list, and clusterTrips then returns at once because it
        // needs more than three trips.
        this.trips = try {
            val trips = tripsDao.loadTrips()
            AppLogger.logStubLabeled("POI", "trips: [size: ${trips.size}] $trips")
            trips
        } catch (e: SQLiteDatabaseLockedException) {
            AppLogger.reportException("[$TAG] Trips DAO was locked while initializing", e)
            ArrayList()
        }
        pois = try {
            poiDao.getLatestPointsOfInterest()
        } catch (e: SQLiteDatabaseLockedException) {
            AppLogger.reportException("[$TAG] POIs DAO was locked while initializing", e)
            ArrayList()
        }
        // The location passed in is ignored; it only triggers clustering once a fix exists.
        val callback: suspend (Location) -> Unit = { clusterTrips() }
        LocationCache.previousLocation?.let {
            callback(it)
        } ?: run {
            var subscription: EventBusSubscription? = null
            // Unsubscribes on the first emission, so a fetched location starts clustering only
            // once.
            subscription = addSubscription(getLastLocation().subscribe { location ->
                subscription?.unsubscribe()
                CoroutineLauncher.launch(Dispatchers.IO) { callback(location) }
            })
        }
    }

    /**
     * DBSCAN clustering of trip locations:
     * - collects the departure and arrival location of every persisted trip (consumed from trips dao)
     * - assigns a minPoints value of 3
     * - runs DBSCAN
     * - creates instances of the PointOfInterest model and persists them to the poi dao
     * - persists trips by cluster to trips by cluster dao
     */
    suspend fun clusterTrips() {
        // Needs at least four trips, so eight points, before clustering.
        if (trips.size <= 3) {
            return
        }

        val minPoints = 3
        val firstLocation = trips[0].arrivalLocation
        val startLatLng = LatLng(firstLocation.latitude, firstLocation.longitude)
        // eps is 12 m expressed as degrees of latitude, measured northward from the first arrival,
        // about 12 / 111195 ≈ 0.000108 degrees.
        val endLatLng = SphericalUtil.computeOffset(startLatLng, 12.0, 0.0)
        val eps = abs(startLatLng.latitude - endLatLng.latitude)
        val points: MutableList<LatLng> = mutableListOf()
        // Each trip adds two points, so 10 trips give 20 points to cluster.
        for (trip in trips) {
            points.add(LatLng(trip.departureLocation.latitude, trip.departureLocation.longitude))
            points.add(LatLng(trip.arrivalLocation.latitude, trip.arrivalLocation.longitude))
        }

        val clusterPoints = points
            .asSequence()
            .map {
                ClusterItem(it)
            }
            .toList()


        // The clusterer is used only for neighbour lookups; the cluster expansion below is done
        // inline.
        val dbscan = DbscanClusterer<ClusterItem>(eps)
        // Every unvisited point with at least minPoints neighbours starts a cluster,
        // which is expanded through the neighbours of its points
        val clusters = ArrayList<Cluster<ClusterItem>>()
        // A missing entry means unvisited; a visited point is either in a cluster or noise.
        val pointStatuses = HashMap<ClusterItem, DbscanClusterer.PointStatus>()
        for (point in clusterPoints) {
            if (pointStatuses[point] != null) {
                continue
            }
            val neighbors = dbscan.getNeighbors(point, clusterPoints)
            if (neighbors.size >= minPoints) {
                val cluster = Cluster<ClusterItem>()
                cluster.points.add(point)
                pointStatuses[point] = DbscanClusterer.PointStatus.PART_OF_CLUSTER
                // Seeds grows while being walked, so an index loop is used and new neighbours are
                // visited in the same pass.
                val seeds = ArrayList(neighbors)
                var index = 0
                while (index < seeds.size) {
                    val current = seeds[index]
                    val status = pointStatuses[current]
                    if (status == null) {
                        val currentNeighbors = dbscan.getNeighbors(current, clusterPoints)
                        if (currentNeighbors.size >= minPoints) {
                            // Rebuilt at each expansion so a point already queued is not added
                            // twice.
                            val seedSet = HashSet(seeds)
                            for (neighbor in currentNeighbors) {
                                if (!seedSet.contains(neighbor)) {
                                    seeds.add(neighbor)
                                }
                            }
                        }
                    }
                    // Points earlier marked NOISE are taken in as border points, but they are not
                    // expanded because their status was not null.
                    if (status != DbscanClusterer.PointStatus.PART_OF_CLUSTER) {
                        pointStatuses[current] = DbscanClusterer.PointStatus.PART_OF_CLUSTER
                        cluster.points.add(current)
                    }
                    index++
                }
                clusters.add(cluster)
                continue
            }
            // Marked noise now, but it can still join a later cluster as a border point.
            pointStatuses[point] = DbscanClusterer.PointStatus.NOISE
        }
        // Only the locations of each summary are used below.
        val summarizedClusters = clusters.map { ClusterSummary(ClusterAccumulator(0), it.points.map { it.location }) }
        // Stop when fewer than two clusters are found after grouping
        if (summarizedClusters.size < 2) {
            return
        }

        // Persist the clusters to the DB using the POIs dao
        // First compute the mean location and the radius of every cluster
        val clusterValues: MutableList<ContentValues?> = ArrayList()
        for (cluster in summarizedClusters) {
            var latitudeSum = 0.0
            var longitudeSum = 0.0
            for (point in cluster.locations) {
                latitudeSum += point.latitude
                longitudeSum += point.longitude
            }
            val meanLatLon = LatLng(
                latitudeSum / cluster.locations.size.toDouble(),
                longitudeSum / cluster.locations.size.toDouble()
            )
            // The radius is at least 200 meters and covers every location of the cluster
            val firstClusterLocation = cluster.locations[0]
            // The 200 m floor is converted to degrees of latitude, about 0.0018, so small clusters
            // still get a usable radius.
            val offsetLocation = SphericalUtil.computeOffset(firstClusterLocation, 200.0, 0.0)
            var clusterRadius = abs(firstClusterLocation.latitude - offsetLocation.latitude)
            for (location in cluster.locations) {
                // Planar distance in degrees, with latitude and longitude weighted alike; a point
                // 0.003 degrees from the mean raises the radius to 0.003.
                val distance = sqrt(
                    (location.latitude - meanLatLon.latitude).pow(2.0) +
                            (location.longitude - meanLatLon.longitude).pow(2.0)
                )
                if (distance > clusterRadius) {
                    clusterRadius = distance
                }
            }
            val clusterValue = ContentValues()
            clusterValue.put("lat", meanLatLon.latitude)
            clusterValue.put("long", meanLatLon.longitude)
            // Radius is stored in degrees, matching the degree distances used for trip matching
            // below.
            clusterValue.put("radius", clusterRadius)
            clusterValues.add(clusterValue)
        }
        // Entries fail the null check when lat is missing; each POI is built with id 0 and the
        // radius narrowed to Float.
        poiDao.upsertAll(clusterValues.map {
            if (it?.get("lat") != null && it.get("lat") != null) {
                PointOfInterest(
                    0,
                    LatLng(
                        it.get("lat").toString().toDouble(),
                        it.get("long").toString().toDouble()
                    ),
                    it.get("radius").toString().toFloat()
                )
            } else null
        })
        // Reloaded so the matching below uses stored POIs and their ids.
        pois = poiDao.getLatestPointsOfInterest()
        val poisList = pois
        if (poisList != null) {
            val trips = this.trips
            var tripByCluster: ContentValues?
            val tripValuesByCluster: MutableList<ContentValues?> = ArrayList()
            for (trip in trips) {
                // Zero means no POI matched; an id of 0 can't be told apart from no match.
                var arrivedAtPoi = 0
                var departedAtPoi = 0
                // For each POI the arrival is tested first, and the departure only when the
                // arrival is outside it; a later matching POI overwrites an earlier id.
                for (poi in poisList) {
                    if (sqrt(
                            (trip.arrivalLocation.latitude - poi.location.latitude).pow(2.0) +
                                    (trip.arrivalLocation.longitude - poi.location.longitude).pow(
                                        2.0
                                    )
                        ) <= poi.radius
                    ) {
                        arrivedAtPoi = poi.id
                    } else if (sqrt(
                            (trip.departureLocation.latitude - poi.location.latitude).pow(2.0) +
                                    (trip.departureLocation.longitude - poi.location.longitude).pow(
                                        2.0
                                    )
                        ) <= poi.radius
                    ) {
                        departedAtPoi = poi.id
                    }
                }
                // Trips with only one end inside a POI are dropped; a trip whose two ends share
                // one POI gets only its arrival set from that POI.
                if (arrivedAtPoi != 0 && departedAtPoi != 0) {
                    tripByCluster = ContentValues()
                    tripByCluster.put("departureClusterId", departedAtPoi)
                    tripByCluster.put("arrivalClusterId", arrivedAtPoi)
                    tripByCluster.put("departureDateTime", trip.departureDateTime.toString())
                    tripByCluster.put("arrivaldateTime", trip.arrivalDateTime.toString())
                    tripValuesByCluster.add(tripByCluster)
                }
            }
            // The table is emptied and refilled under one lock, so the old rows are removed even
            // when no trips match.
            synchronized(tripsByClusterDao.lock) {
                val db = tripsByClusterDao.openHelper.writableDatabase
                if (db != null) {
                    try {
                        db.delete("trips_by_cluster", null, null)
                        for (values in tripValuesByCluster) {
                            db.insert("trips_by_cluster", null, values)
                        }
                    } catch (e: SQLiteException) {
                        AppLogger.logError("Exception while inserting trips: $e")
                    } finally {
                        db.close()
                    }
                }
            }
        }
    }

    /**
     * The singleton holder builds the service from its Context constructor.
     */
    companion object :
        SingletonHolder<TalneLioService>(::TalneLioService) {
            //departure --> my destination = arrival
            //Non biased Hard code routine check
            fun buildRoutines(tripStore: ArrayList<TripByPOI>): ArrayList<Routine>{
                //Empty List
                val rs = java.util.ArrayList<Routine>()

                // Carries the totalTrips of the last routine whose window matched into the next
                // new Routine.
                var iterations = 1
                for (trip in tripStore){
                    var checkArray = true
                    for (r in rs) {
                        val timeMin = r.minTime
                        val timeMax = r.maxTime

                        // millisOfDay compares only time of day, so trips on different dates can
                        // share a routine; bounds are exclusive.
                        val startTime = trip.departureDateTime.millisOfDay
                        if (startTime < timeMax.millisOfDay && startTime > timeMin.millisOfDay) {
                            //if time belongs to a poi do stuff
                            r.totalTrips ++
                            iterations = r.totalTrips
                            // totalTrips rises for every trip inside the window, but the trip is
                            // added only when its destination matches.
                            if (trip.arrivalPOIId == r.destinationPOIId) {
                                r.addTrip(trip)
                                checkArray = false
                            }
                        }

                    }
                    // A new routine is started when no existing routine matched both the time
                    // window and the destination.
                    if (checkArray){
                        rs.add(Routine(trip,iterations))
                    }
                }
                return rs

        }
    }
}
