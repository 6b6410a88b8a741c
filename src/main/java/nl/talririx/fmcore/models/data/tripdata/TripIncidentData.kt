/*
 * Counts the incidents of each type seen on one trip, with one mutable Int per type that starts at
 * zero. Gson writes each counter under the numeric string key in its SerializedName annotation,
 * not under the property name, and IntIgnoreZeroAdapter handles each counter. incrementIncident is
 * the only shown way the counts grow: callers pass it one incident at a time, and it adds one to
 * the counter for that incident's type. Renaming a property leaves the JSON unchanged, but
 * changing a SerializedName key changes the JSON.
 */
package nl.talririx.fmcore.models.data.tripdata

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import nl.talririx.fmcore.controllers.adapters.IntIgnoreZeroAdapter
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType

/**
 * Incident counts per incident type for a trip, serialized under numeric keys.
 */
data class TripIncidentData(
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    @SerializedName("0")
    var other: Int = 0,
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    @SerializedName("1")
    var roadworks: Int = 0,
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    @SerializedName("2")
    var accident: Int = 0,
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    @SerializedName("4")
    var traffic: Int = 0,
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    @SerializedName("5")
    var stationaryVehicle: Int = 0,
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    @SerializedName("6")
    var obstacle: Int = 0,
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    @SerializedName("7")
    var slipperyRoad: Int = 0,
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    @SerializedName("8")
    var bumpyRoad: Int = 0,
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    @SerializedName("9")
    var wrongWayDriver: Int = 0,
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    @SerializedName("15")
    var majorEvent: Int = 0,
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    @SerializedName("16")
    var roadClosure: Int = 0,
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    @SerializedName("17")
    var bridgeOpen: Int = 0,
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    @SerializedName("19")
    var animalOnRoad: Int = 0,
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    @SerializedName("20")
    var informative: Int = 0,
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    @SerializedName("21")
    var heavyTraffic: Int = 0,
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    @SerializedName("22")
    var reindeerOnTheRoad: Int = 0,
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    @SerializedName("23")
    var elksOnTheRoad: Int = 0,
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    @SerializedName("24")
    var wildAnimalsOnTheRoad: Int = 0,
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    @SerializedName("25")
    var poorVisibility: Int = 0,
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    @SerializedName("26")
    var snowOnTheRoad: Int = 0,
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    @SerializedName("27")
    var heavyWind: Int = 0,
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    @SerializedName("28")
    var iceOnTheRoad: Int = 0,
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    @SerializedName("29")
    var reindeerNearTheRoad: Int = 0,
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    @SerializedName("34")
    var dangerousSituation: Int = 0,
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    @SerializedName("36")
    var personOnRoad: Int = 0,

    @JsonAdapter(IntIgnoreZeroAdapter::class)
    @SerializedName("-1")
    var unknown: Int = 0
) {
    // Adds one to at most one counter, chosen by incident.incidentType. For example, two ACCIDENT
    // incidents leave accident at 2, and Gson writes that under key "2". The instance is changed
    // in place, so a copy() taken before the call keeps the old counts.
    fun incrementIncident(incident: Incident) {
        // Types without a branch go to the empty else and change no counter. Counting a new
        // IncidentType takes both a field with its own key and a branch here.
        when (incident.incidentType) {
            IncidentType.OTHER -> other += 1
            IncidentType.ROADWORKS -> roadworks += 1
            IncidentType.ACCIDENT -> accident += 1
            IncidentType.TRAFFIC -> traffic += 1
            IncidentType.STATIONARY_VEHICLE -> stationaryVehicle += 1
            IncidentType.OBSTACLE -> obstacle += 1
            IncidentType.SLIPPERY_ROAD -> slipperyRoad += 1
            IncidentType.BUMPY_ROAD -> bumpyRoad += 1
            IncidentType.MAJOR_EVENT -> majorEvent += 1
            IncidentType.ROAD_CLOSURE -> roadClosure += 1
            IncidentType.BRIDGE_OPEN -> bridgeOpen += 1
            IncidentType.ANIMAL_ON_ROAD -> animalOnRoad += 1
            IncidentType.INFORMATIVE -> informative += 1
            IncidentType.HEAVY_TRAFFIC -> heavyTraffic += 1
            IncidentType.REINDEER_ON_THE_ROAD -> reindeerOnTheRoad += 1
            IncidentType.ELKS_ON_THE_ROAD -> elksOnTheRoad += 1
            IncidentType.WILD_ANIMALS_ON_THE_ROAD -> wildAnimalsOnTheRoad += 1
            IncidentType.POOR_VISIBILITY -> poorVisibility += 1
            IncidentType.SNOW_ON_THE_ROAD -> snowOnTheRoad += 1
            IncidentType.HEAVY_WIND -> heavyWind += 1
            IncidentType.ICE_ON_THE_ROAD -> iceOnTheRoad += 1
            IncidentType.REINDEER_NEAR_THE_ROAD -> reindeerNearTheRoad += 1
            // The enum name and the field name differ here, so this branch is the only link
            // between them; the count is written under "34".
            IncidentType.DANGEROUS_SITUATION_FM -> dangerousSituation += 1
            // The order of the branches has no effect, because each type matches at most one
            // branch; wrongWayDriver is written under "9".
            IncidentType.WRONG_WAY_DRIVER -> wrongWayDriver += 1
            IncidentType.PERSON_ON_ROAD -> personOnRoad += 1
            // UNKNOWN is counted on its own under key "-1", separately from OTHER, which goes
            // under key "0".
            IncidentType.UNKNOWN -> {
                unknown += 1
            }
            else -> { }
        }
    }
}
