package nl.talririx.fmcore.models.data.statistics

import com.google.gson.annotations.SerializedName

data class StatisticsData(

    @SerializedName("times_in_traffic")
    val timesInTraffic: Int,      // The total amount of times the user was in traffic.
    @SerializedName("km_driven")
    val distanceDrivenInKm: Double,    // The total amount of kilometers driven.
    @SerializedName("ufo_km_driven")
    val ufoKmDriven: Double,    // The total amount of kilometres driven when in ufo mode.
    @SerializedName("sec_driven")
    val timeDrivenInSeconds: Long,     // The total amount of time driven, in seconds.
    @SerializedName("top_100_sprint_ms")
    val topSprintInMilliseconds: Long, // The user's top 100 sprint time, in milliseconds.
    @SerializedName("total_ratings")
    val numberOfRatings: Int,    // The total number of ratings given by user
    @SerializedName("top_speed")
    val topSpeedInKmH: Int,       // The top speed reached in km/h.
    @SerializedName("ambassador")
    val ambassador: Boolean,            // Is the user an ambassador?
    @SerializedName("navigation_finished")
    val navigationsFinished: Int,   // The total routes finished with navigation.
    @SerializedName("fines_avoided")
    val finesAvoided: Int,      // The total amount of fines avoided.
    @SerializedName("top_consecutive_days")
    val topConsecutiveDays: Int,   // The highest number of consecutive days.

    @SerializedName("countries_visited")
    val countriesVisited: Array<String>?,   // The countries the user has visited.
    @SerializedName("provinces_visited")
    val provincesVisited: Array<String>?,    // The provinces the user has visited.
    @SerializedName("parked_once")
    val userParkedOnce: Boolean
)
