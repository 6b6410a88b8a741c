/*
 * Works out which country the device is in by testing locations against country border polygons
 * loaded from GeoJSON, and publishes the current country, the other countries whose border is
 * nearby, and the province. A precision-3 geohash update supplies the candidate countries
 * (borderCheckSet) and triggers an immediate check. Location updates then run detectCountry only
 * once every RECHECK_INTERVAL+1 fixes, with skipCount counting the skipped fixes. Polygons and
 * provinces are parsed once per country and kept in maps. updateLocation and the geohash and
 * province handlers all lock on the service instance, but findCountryAt takes no lock.
 */
package app.country

import com.google.maps.android.PolyUtil
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import app.location.cache.CountrySettings
import app.location.cache.LocationCache
import com.cocoahero.android.geojson.MultiPolygon
import com.cocoahero.android.geojson.Polygon
import environment.GeofencePolygon
import app.geohash2.GeoHashCache
import geojson.GeoJsonLoader
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.location4.primaryLocation
import logging2.AppLogger
import nl.talririx.fmcore.data.enums.ProvincesBE
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.data.model.Province
import nl.talririx.fmcore.data.model.geohash.GeoHash
import app.core.AppPrefs
import repository.CountryRepository
import app.service2.BackgroundService
import app.services.ServiceLocator
import app.singleton.SingletonHolder
import app.trips.warnings.TripStatisticsManager
import location.toLatLng
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Locale

/**
 * Singleton via the companion SingletonHolder; constructing it runs init, which publishes the
 * starting country and an empty near-border set before any location arrives.
 */
class CountryDetectorService(private val context: Context) : BackgroundService() {

    companion object : SingletonHolder<CountryDetectorService>(::CountryDetectorService) {
        /**
         * Code used when no candidate polygon contains the location, and whenever the candidate
         * set is empty.
         */
        private const val DEFAULT = 37
        /** The holder itself, the form Java callers read (CountryDetectorService.instanceHolder.getInstance). */
        @JvmField val instanceHolder: SingletonHolder<CountryDetectorService> = this

        private val BELGIAN_PROVINCES = listOf(
            ProvincesBE.ANTWERPEN, ProvincesBE.LIMBURG, ProvincesBE.OOST_VLAANDEREN, ProvincesBE.VLAAMS_BRABANT, ProvincesBE.WEST_VLAANDEREN
        )

        init {
            ServiceLocator
        }

        /**
         * After each detection this many fixes are skipped: with 20 and an unchanged candidate
         * set, detection runs on fixes 1, 22, 43 and so on.
         */
        private val RECHECK_INTERVAL = 20
    }

    private val serviceName = "CountryDetectorService"

    /**
     * Null until the first precision-3 geohash update, and while null updateLocation ignores every
     * location; an empty set forces DEFAULT.
     */
    private var borderCheckSet: HashSet<Int>? = null
    private var skipCount = 0
    private val countryRepository = CountryRepository.getInstance(context)

    /**
     * Parsed border polygons per country, filled on first use and not cleared in this class; a
     * failed load stores nothing, so it is retried on the next call.
     */
    @SuppressLint("UseSparseArrays")
    private val polygonCache = HashMap<Int, List<GeofencePolygon>>()
    private val provinceCache = HashMap<Int, List<Province>>()

    private var currentCountry = ServiceLocator.versionCode
    /**
     * Other countries within 2000 m of the last checked location; it is published only when it
     * changes.
     */
    private var lastCountries = HashSet<Int>()

    init {
        CountrySettings.setCountry(currentCountry)
        updateCountry(context, currentCountry)
        LazyServices.getService().send(currentCountry)
        CountrySettings.setCountries(lastCountries)
        LazyServices.getEventBus().send(lastCountries)
    }

    @Synchronized
    fun updateLocation(location: Location) {
        val flags = borderCheckSet ?: return

        if (flags.isEmpty()) {
            setCountry(DEFAULT)
            if (lastCountries.isNotEmpty()) {
                val newSet = HashSet<Int>()
                if (lastCountries != newSet) {
                    lastCountries = newSet
                    CountrySettings.setCountries(lastCountries)
                    LazyServices.getEventBus().send(lastCountries)
                }
            }
            skipCount = 0
            return
        }

        if (skipCount > 0) {
            skipCount--
            return
        }
        detectCountry(location, flags)
    }

    private fun detectCountry(location: Location, borderCheckSet: HashSet<Int>) {
        val countriesToCheck = ArrayList(borderCheckSet)
        // The country before this check, used both to keep it near a border and to log the
        // crossing.
        val keepIfNull = currentCountry

        var foundCountry = DEFAULT

        // Find the country whose border contains the location
        for (i in countriesToCheck) {
            // The first candidate whose polygons contain the location wins; the set has no fixed
            // order, so where polygons overlap either country may be picked.
            if (this.isInsideCountry(location, i)) {
                foundCountry = i
                break
            }
        }

        // A location inside a country and more than 2000 m from its border gives an empty set;
        // otherwise, including when no polygon matched, every other candidate within 2000 m is
        // collected.
        val countries = when {
            foundCountry != DEFAULT && !isNearBorder(
                location, foundCountry
            ) -> {
                LinkedHashSet<Int>()
            }
            else -> {
                // Collect every other country whose border is near the location
                HashSet<Int>().apply {
                    for (country in borderCheckSet) {
                        if (country != foundCountry && isNearBorder(location, country)) {
                            add(country)
                            val message = "[CountryDetector] isNearBorder of $country"
                            AppLogger.logger?.info(message)
                            try {
                                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(message)
                            } catch (e: IllegalStateException) {
                                AppLogger.error("Exception logging to firebase crashlytics", e)
                            }
                        }
                    }
                }
            }
        }

        // If no polygon contains the fix but it is within 2000 m of the previous country's border,
        // that country stays: a fix 500 m outside A while current is A keeps A rather than
        // DEFAULT.
        if (foundCountry == DEFAULT && countries.contains(keepIfNull)) {
            foundCountry = keepIfNull
        }

        // On change, the code is saved in preferences, a CrossedBorder event records "OLD-NEW" in
        // upper case, and setCountry notifies everything else.
        if (keepIfNull != foundCountry) {
            val message = "[CountryDetector] New country detected: " + UserCountries.getCountryCode(foundCountry)
            AppLogger.logger?.info(message)
            try {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(message)
            } catch (e: IllegalStateException) {
                AppLogger.error("Exception logging to firebase crashlytics", e)
            }

            // Update the user country code
            AppPrefs.userCountryCode.putValue2(
                context,
                UserCountries.getCountryCode(foundCountry)
            )

            // When the country was set, log this event
            ServiceLocator.trackEvent(context,
                "CrossedBorder",
                mapOf("crossed" to "${UserCountries.getCountryCode(keepIfNull).uppercase(
                    Locale.getDefault()
                )}-${UserCountries.getCountryCode(foundCountry).uppercase(Locale.getDefault())}")
            )

            // Update country
            setCountry(foundCountry)
            CountrySettings.setCountry(foundCountry)
        }

        if (lastCountries != countries) {
            lastCountries = countries
            CountrySettings.setCountries(lastCountries)
            LazyServices.getEventBus().send(lastCountries)
        }

        // Set only after a full check; a geohash update resets it so new candidates are not
        // delayed.
        skipCount =
            RECHECK_INTERVAL
    }

    /**
     * Candidates come from a precision-5 geohash; the first whose polygons contain the location is
     * returned, else DEFAULT, and no detector state changes apart from polygonCache.
     */
    fun findCountryAt(location: Location): Int {
        val hash = GeoHash.withCharacterPrecision(location.latitude, location.longitude, 5)
        val countryCodes = countryRepository.getCountriesFor(hash)

        return countryCodes.firstOrNull { isInsideCountry(location, it) }
            ?: DEFAULT
    }

    private fun getCountryPolygons(country: Int): List<GeofencePolygon> {
        if (!polygonCache.containsKey(country)) {
            val geoJson = GeoJsonLoader.loadFeatures(UserCountries.getGeoJsonResource(country), context)
            if (geoJson != null) {
                val polygons = ArrayList<GeofencePolygon>()

                for (f in geoJson.features) {
                    val geometry = f.geometry

                    // Each part of a MultiPolygon becomes its own GeofencePolygon; geometries
                    // other than Polygon and MultiPolygon are skipped.
                    when (geometry) {
                        is MultiPolygon -> {
                            for (p in geometry.polygons) {
                                polygons.add(GeofencePolygon(p))
                            }
                        }
                        is Polygon -> {
                            polygons.add(GeofencePolygon(geometry))
                        }
                    }
                }

                polygonCache[country] = polygons
            }
        }

        // A country that cannot be loaded yields an empty list, so it is never inside nor near.
        return polygonCache[country] ?: ArrayList()
    }

    /**
     * Searches the provinces of currentCountry, not of the country at the location; returns null
     * when the resource is -1 or no province contains the location.
     */
    fun findProvince(location: Location): Province? {
        val country = currentCountry

        if (!provinceCache.containsKey(country)) {
            val provinceResource = UserCountries.getProvinceGeoJsonResource(country).takeIf { it != -1 }
            if (provinceResource != null) {
                val geoJson = GeoJsonLoader.loadFeatures(provinceResource, context)
                if (geoJson != null) {
                    provinceCache[country] = geoJson.features.map { Province(it) }
                }
            }
        }

        return provinceCache[country]?.firstOrNull { it.isLocationInside(location) }
    }

    private fun isInsideCountry(location: Location, country: Int): Boolean {
        val polygons = getCountryPolygons(country)
        return polygons.any { it.isInside(location) }
    }

    private fun isNearBorder(location: Location, country: Int): Boolean {
        for (p in getCountryPolygons(country)) {
            val latLng = location.toLatLng()
            for (ring in p.rings) {
                // With geodesic=true this returns a segment index when the point lies within 2000
                // m of the ring, else -1; any ring of any polygon counts.
                val index = PolyUtil.locationIndexOnPath(latLng, ring.points, true, 2000.0)
                if (index >= 0) {
                    return true
                }
            }
        }

        return false
    }

    override fun getName() = serviceName

    /**
     * Does nothing for an unchanged country; otherwise updates settings, the sender, updateCountry
     * (which reloads max speeds), trip statistics and tracking, in that order.
     */
    fun setCountry(country: Int) {
        if (currentCountry != country) {
            currentCountry = country
            CountrySettings.setCountry(currentCountry)
            LazyServices.getService().send(currentCountry)
            updateCountry(context, currentCountry)
            TripStatisticsManager.addCountryVisited(currentCountry, context)
            ServiceLocator.getInstance().getTrackingEnabled().setCountry(currentCountry)
        }
    }

    override fun onStart() {
        // Raw locations drive detection, the precision-3 geohash replaces the candidate set, and
        // the precision-5 geohash triggers a province check.
        addSubscription(primaryLocation.subscribe { location -> onLocationUpdate(location) })

        addSubscription(GeoHashCache.getGeoHash(3).subscribe { geoHash -> onGeoHashUpdate(geoHash) })
        addSubscription(GeoHashCache.getGeoHash(5).subscribe { onProvinceUpdate() })
    }

    override fun onStop() {
        unsubscribeToAll()
        // borderCheckSet is not cleared, so the old candidates remain after a restart.
        skipCount = 0
    }

    private fun onLocationUpdate(location: Location) {
        // updateLocation is @Synchronized, so launched updates run one at a time, though not
        // necessarily in arrival order.
        GlobalScope.launch {
            updateLocation(location)
        }
    }

    internal fun onGeoHashUpdate(geoHash: GeoHash) {
        GlobalScope.launch {
            synchronized(this@CountryDetectorService) {
                // Resetting skipCount and rerunning with the last cached location makes the new
                // set take effect at once; the nested lock is reentrant.
                skipCount = 0
                borderCheckSet = countryRepository.getCountriesFor(geoHash)

                LocationCache.lastLocation?.also { updateLocation(it) }
            }
        }
    }

    private fun onProvinceUpdate() {
        GlobalScope.launch {
            synchronized(this@CountryDetectorService) {
                LocationCache.lastLocation?.let { location ->
                    val province = findProvince(location)
                    // A province is recorded as visited only when its code differs from the stored
                    // one.
                    if (province != null && CountrySettings.countryCode != province.code) {
                        CountrySettings.countryCode = province.code
                        TripStatisticsManager.addProvinceVisited(context, province.code)
                    }
                }
            }
        }
    }
}
