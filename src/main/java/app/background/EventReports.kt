/*
 * Turns events from the landeto CITS SDK into the app's report models. toReport is the entry
 * point. It takes the first location from toLocations and picks a report kind by the event's
 * class. Common incidents go to toIncident and maintenance vehicles go to toServiceReport. It then
 * stamps id, location, geohash, country, road and origin flag onto any non-null report. An event
 * with no readable location, or with an unmapped class or subtype, gives null. toLocations
 * re-reads the event's GeoJSON on every call, so each caller gets fresh Location objects.
 */
package app.background

import android.content.Context
import android.graphics.Color
import android.location.Location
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
import landeto.cits.sdk.core.model.response.generalObjects.SourceVehicleSubType
import com.cocoahero.android.geojson.FeatureCollection
import com.cocoahero.android.geojson.LineString
import com.cocoahero.android.geojson.Point
import app.contracts.FeatureFlags
import app.location.cache.CountrySettings
import app.util.distanceMeters
import app.util.findPreferredFreeText
import app.util.getWrappedContext
import app.util.toRoundedMinutes
import location.LocationUtil
import nl.talririx.R
import nl.talririx.earlywarning.model.EarlyWarningNotification
import nl.talririx.earlywarning.model.EarlyWarningTypeEnum
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.data.model.reports.ServiceVehicle
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.fmcore.models.data.reports.EarlyWarningReport

/**
 * Needs context for string resources, for the last known location and for the feature-flag check
 * on emergency warnings. featureFlags may be null and is only passed on to shouldShow. Returns
 * null before any type dispatch when the event yields no location.
 */
fun BaseEvent.toReport(context: Context, featureFlags: FeatureFlags?): BaseReport? {
    val location = toLocations().firstOrNull() ?: return null
    // A branch that yields null skips the common fields set after this when. That includes every
    // event class not listed here.
    val eventReport: BaseReport? = when (this) {
        is Accident -> toIncident(IncidentType.ACCIDENT)
        is BrokenDownVehicle -> toIncident(IncidentType.STATIONARY_VEHICLE)
        is CarriagewayClosed -> toIncident(IncidentType.ROAD_CLOSURE)
        is SlipperyRoad -> toIncident(IncidentType.SLIPPERY_ROAD)
        is ObjectsOnTheRoad -> toIncident(IncidentType.OBSTACLE)
        is PeopleOnTheRoad -> toIncident(IncidentType.PERSON_ON_ROAD)
        is AnimalsOnTheRoad -> toIncident(IncidentType.ANIMAL_ON_ROAD)
        is BridgeClosed -> toIncident(IncidentType.BRIDGE_OPEN)
        is RoadWorks -> toIncident(IncidentType.ROADWORKS)
        is TrafficCongestion -> {
            // Kept as event so that, inside apply, the TrafficJam's own members do not shadow the
            // event's.
            val event = this
            TrafficJam().apply {
                // directionText is set only when the preferred free text has both roadFrom and
                // roadTo; "A" and "B" give "A - B". Otherwise it keeps TrafficJam's default.
                event.findPreferredFreeText()?.roadFrom?.let { from ->
                    event.findPreferredFreeText()?.roadTo?.let { to ->
                        directionText = "$from - $to"
                    }
                }
                shouldSignal = true
                minutesDelay = event.trafficProperties.delay.toRoundedMinutes()
                optimalTime = event.trafficProperties.optimal.toRoundedMinutes()
                actualTime = event.trafficProperties.actual.toRoundedMinutes()
                // The stored value is the length divided by 1000 and rounded up, so 2345 gives 3.0
                // and a null length gives 0.0. String.format uses the default locale, so any comma
                // is turned into a dot before Float.valueOf parses the text.
                lengthInMeters = java.lang.Float.valueOf(
                    String.format("%.0f", Math.ceil((event.trafficProperties.length?.toDouble() ?: 0.0) / 1000f)).replace(",", ".")
                )
                status = TrafficJam.TrafficJamStatus.fromEvolution(event.trafficProperties.evolution)
                // A path is kept only when the geometry gave more than one point, so a single
                // Point event leaves gpsPath null.
                gpsPath = if (event.toLocations().size > 1) {
                    event.toLocations().map { LocationUtil.toLatLng(it) }.toCollection(ArrayList())
                } else {
                    null
                }
                // Each AlertC code is stored as its string form, in source order.
                alertCodes = event.alertC.codes.map {
                    "${it.code}"
                }
            }
        }
        is SlowMovingMaintenanceVehicle -> toServiceReport()
        is SlowMovingVehicle -> nl.talririx.fmcore.data.model.reports.SlowMovingVehicle()
        is GhostDriver -> toIncident(IncidentType.WRONG_WAY_DRIVER)
        is StationaryEmergencyVehicle, is IncomingEmergencyVehicle -> {
            // Only these five subtypes map to a warning type. Any other subtype gives null and so
            // no report.
            val type: EarlyWarningTypeEnum? = when (sourceVehicleWhat.vehicleSubType) {
                SourceVehicleSubType.POLICE -> EarlyWarningTypeEnum.POLICE
                SourceVehicleSubType.AMBULANCE -> EarlyWarningTypeEnum.AMBULANCE
                SourceVehicleSubType.FIRE_DEPARTMENT -> EarlyWarningTypeEnum.FIRE_DEPARTMENT
                SourceVehicleSubType.CUSTOMS -> EarlyWarningTypeEnum.CUSTOMS
                SourceVehicleSubType.ACTION_CAR -> EarlyWarningTypeEnum.ACTION_CAR
                else -> null
            }

            // The checks below nest. A missing type, colour pair or name makes the branch yield
            // null, and so does a false shouldShow.
            if (type != null) {
                // Each pair is the notification's start and end colour. Color.parseColor throws on
                // a malformed string, so these literals must stay valid.
                val colors: Pair<Int, Int>? = when (sourceVehicleWhat.vehicleSubType) {
                    SourceVehicleSubType.AMBULANCE -> Pair(Color.parseColor("#FF5B25"), Color.parseColor("#FFD13B"))
                    SourceVehicleSubType.FIRE_DEPARTMENT -> Pair(Color.parseColor("#9F041B"), Color.parseColor("#F5515F"))
                    SourceVehicleSubType.POLICE -> Pair(Color.parseColor("#2A59BA"), Color.parseColor("#2ABAFF"))
                    SourceVehicleSubType.CUSTOMS -> Pair(Color.parseColor("#5962DE"), Color.parseColor("#141D95"))
                    SourceVehicleSubType.ACTION_CAR -> Pair(Color.parseColor("#9bdf2e"), Color.parseColor("#009678"))
                    else -> null
                }
                if (colors != null) {
                    // Names come from the string resources of the wrapped context. ACTION_CAR uses
                    // the generic emergency string.
                    val name: String? = when (sourceVehicleWhat.vehicleSubType) {
                        SourceVehicleSubType.AMBULANCE -> context.getWrappedContext().getString(R.string.vehicle_type_ambulance)
                        SourceVehicleSubType.FIRE_DEPARTMENT -> context.getWrappedContext().getString(R.string.vehicle_type_fire_truck)
                        SourceVehicleSubType.POLICE -> context.getWrappedContext().getString(R.string.vehicle_type_police)
                        SourceVehicleSubType.CUSTOMS -> context.getWrappedContext().getString(R.string.vehicle_type_customs)
                        SourceVehicleSubType.ACTION_CAR -> context.getWrappedContext().getString(R.string.emergency)
                        else -> null
                    }

                    if (name != null) {
                        // shouldShow gets the feature flags that toReport received, and it can
                        // still suppress a fully built warning.
                        if (type.shouldShow(context, featureFlags)) {
                            EarlyWarningReport(EarlyWarningNotification().apply {
                                this.name = name
                                // Distance runs from the event's first location to the device's
                                // last known location.
                                this.distance = location.distanceMeters(LocationUtil.getLastKnownLocation(context)).toDouble()
                                this.freetext = findPreferredFreeText()?.freeText
                                // Only the first AlertC code is kept. With no codes the field is
                                // null.
                                this.code = alertC.codes.map { "${it.code}" }.firstOrNull()
                                this.type = type
                                this.startColor = colors.first
                                this.endColor = colors.second
                                // this@toReport selects the event's heading, because plain this
                                // here is the notification. The also block copies the same heading
                                // onto the report itself.
                                this.heading = this@toReport.heading.toFloat()
                                this.title = name
                                this.description = name
                            }).also { it.heading = this.heading.toFloat() }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }
        }
        else -> null
    }
    // These fields are written for every report kind and overwrite anything the branch set.
    if (eventReport != null) {
        // The id is the event ID with the gmp_ prefix, so the same event maps to the same id on
        // each conversion.
        eventReport.id = "gmp_${info.eventID}"
        eventReport.location = location
        // Uses a 5-character geohash of the first location.
        eventReport.geoHash = GeoHash.withCharacterPrecision(location.latitude, location.longitude, 5)
        // Country comes from the event's first listed country code. It falls back to
        // CountrySettings.country when the event lists none.
        eventReport.country = info.countries?.firstOrNull()?.let { UserCountries.fromCountryCode(it) } ?: CountrySettings.country
        // Road falls back to the literal Unknown when there is no preferred free text or road
        // name.
        eventReport.road = findPreferredFreeText()?.roadName ?: "Unknown"
        eventReport.isFromGeoMessagingPlatform = true
    }
    return eventReport
}

/**
 * Builds an Incident of the given type carrying the event's direction, speed limit, path, free
 * text and AlertC codes. toReport adds the common fields afterwards.
 */
fun BaseEvent.toIncident(type: IncidentType): Incident {
    val event = this
    return Incident().apply {
        incidentType = type
        event.findPreferredFreeText()?.roadFrom?.let { from ->
            event.findPreferredFreeText()?.roadTo?.let { to ->
                directionText = "$from - $to"
            }
        }
        // Bridge and road-closure incidents are not rateable; every other type is.
        isRateable = type != IncidentType.BRIDGE_OPEN && type != IncidentType.ROAD_CLOSURE
        shouldSignal = true
        // maxSpeed is set only when the event has a maxAllowed value. Otherwise Incident's default
        // stays.
        event.trafficProperties?.maxAllowed?.let { maxSpeed = it.toInt() }
        // A fresh conversion always starts with an update count of zero.
        updateCount = 0
        gpsPath = if (event.toLocations().size > 1) {
            event.toLocations().map { LocationUtil.toLatLng(it) }.toCollection(ArrayList())
        } else {
            null
        }
        // Stays null when the event has no preferred free text.
        freeText = event.findPreferredFreeText()?.freeText
        alertCodes = event.alertC.codes.map {
            "${it.code}"
        }
    }
}

/**
 * Reads only the first feature of a FeatureCollection; other GeoJSON shapes or geometries give an
 * empty list.
 */
fun BaseEvent.toLocations(): ArrayList<Location> {
    return mutableListOf<Location>().apply {
        // A geoJSON that is not a FeatureCollection, or that has no features, leaves geometry
        // null. The list is then empty.
        val collection = (geoJSON as? FeatureCollection)
        when (val geometry = collection?.features?.firstOrNull()?.geometry) {
            is Point -> {
                // A Point gives exactly one location, which callers treat as having no path.
                add(Location("").apply {
                    latitude = geometry.position.latitude
                    longitude = geometry.position.longitude
                })
            }

            is LineString -> {
                // A LineString gives one location per position, in the line's order. toIncident
                // and the TrafficJam branch keep these as gpsPath.
                for (coordinate in geometry.positions) {
                    add(Location("").apply {
                        latitude = coordinate.latitude
                        longitude = coordinate.longitude
                    })
                }
            }
        }
    }.toCollection(ArrayList())
}

/**
 * Maps a maintenance vehicle's subtype to a ServiceVehicle type. MOWER instead returns a roadworks
 * Incident. Any other subtype returns null, which toReport passes on as no report.
 */
fun SlowMovingMaintenanceVehicle.toServiceReport(): BaseReport? {
    val type = when (sourceVehicleWhat.vehicleSubType) {
        SourceVehicleSubType.ROAD_RESCUE -> ServiceVehicle.Type.ROADSIDE_ASSISTANCE
        SourceVehicleSubType.TOW -> ServiceVehicle.Type.TOW_SERVICE
        SourceVehicleSubType.ROAD_INSPECTOR -> ServiceVehicle.Type.ROAD_INSPECTOR
        SourceVehicleSubType.GRITTER_SERVICE -> ServiceVehicle.Type.GRITTER_SERVICE
        SourceVehicleSubType.IMPACT_ATTENUATOR -> ServiceVehicle.Type.IMPACT_ATTENUATOR
        SourceVehicleSubType.SERVICE -> ServiceVehicle.Type.COMMON_SERVICE
        // This return leaves the function at once and skips the ServiceVehicle construction below.
        // Only the incident type and alertCodes are set here.
        SourceVehicleSubType.MOWER -> return Incident().apply {
            incidentType = IncidentType.ROADWORKS
            alertCodes = alertC.codes.map { "${it.code}" }
        }
        else -> null
    }

    return type?.let { ServiceVehicle(it) }
}
