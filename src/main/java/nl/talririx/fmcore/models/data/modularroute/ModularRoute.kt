package nl.talririx.fmcore.models.data.modularroute

import com.cocoahero.android.geojson.FeatureCollection
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A zone's id is read from the "id" key (or "real") and its translation from "translation" (or "typical").
 */
data class ModularRoute(
    @SerializedName("legs")
    var legs: ArrayList<Leg>,
    @SerializedName("distance")
    var distance: Float,
    @SerializedName("travelTimes")
    var travelTimes: TravelTimes,
    @SerializedName("CO2Emission")
    var CO2Emission: Int?,
    @SerializedName("isDeviation")
    var isDeviation: Boolean?,
    @SerializedName("traversedZones")
    var traversedZones: ArrayList<Zone>?,
    @SerializedName("arrivalTime")
    var arrivalTime: Date,
    @SerializedName("departureTime")
    var departureTime: Date,
    @SerializedName("priceEstimate")
    var priceEstimate: Int?,
    @SerializedName("tickets")
    var tickets: Map<String, Ticket>?
) {
    /**
     * Get a visualisation of all the geoJSON features in the modular route
     * @return a feature collection with the features of all legs
     */
    fun getRouteVisualisation(): FeatureCollection {
        // Returns an empty collection when there are no legs or none has a visualisation.
        // Traversed zone visualisations are not included here.
        val featureCollection = FeatureCollection()
        for(leg in legs) {
            leg.visualization
            // Legs without a visualisation are skipped; features keep the order of the legs.
            val legFeatures = leg.visualization?.features ?: continue
            for (feature in legFeatures) {
                featureCollection.addFeature(feature)
            }
        }
        return featureCollection
    }

    // Distance is compared with plain float equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ModularRoute
        // Lists are compared in order, so the same legs in another order give a different route.
        if (legs != other.legs) return false
        if (distance != other.distance) return false
        if (travelTimes != other.travelTimes) return false
        if (CO2Emission != other.CO2Emission) return false
        if (isDeviation != other.isDeviation) return false
        // Zone equality ignores its visualisation, so route equality does too.
        if (traversedZones != other.traversedZones) return false
        if (arrivalTime != other.arrivalTime) return false
        if (departureTime != other.departureTime) return false
        if (priceEstimate != other.priceEstimate) return false
        if (tickets != other.tickets) return false
        return true
    }
}
