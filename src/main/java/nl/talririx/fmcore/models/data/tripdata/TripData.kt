/*
 * Holds trip counters and the nested warning, rating, report and CITS records as one mutable
 * object that Gson maps to and from JSON. Each property's @SerializedName fixes its JSON key, so
 * renaming a Kotlin property leaves the wire format unchanged, but editing a key changes it. A
 * newly constructed object never holds null, because nested records start as fresh default
 * instances and the collections start as empty sets.
 */
package nl.talririx.fmcore.models.data.tripdata

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin emits a no-argument constructor, which Gson
 * can use so that keys absent from the JSON keep these defaults. Some property names differ from
 * their keys; for example, userRatings reads "app_ratings" and wrongWayDriver reads
 * "wrongway_trips". consecutiveDays starts at 1, while every other counter starts at 0. The
 * visited sets are hash sets, so adding the same entry twice stores it once.
 */
data class TripData(

        @SerializedName("app_warnings") var appWarnings: TripWarningData = TripWarningData(),
        @SerializedName("fm_one_warnings") var fmOneWarnings: TripWarningData = TripWarningData(),
        @SerializedName("fm_one_ratings") var fmOneRatings: TripRatingData = TripRatingData(),
        @SerializedName("fm_two_warnings") var fmTwoWarnings: TripWarningData = TripWarningData(),
        @SerializedName("fm_two_ratings") var fmTwoRatings: TripRatingData = TripRatingData(),
        @SerializedName("fm_two_reports") var fmTwoReports: TripUserReportData = TripUserReportData(),
        @SerializedName("app_ratings") var userRatings: TripRatingData = TripRatingData(),
        @SerializedName("app_reports") var appReports: TripUserReportData = TripUserReportData(),
        @SerializedName("cits") var cits: TripCITSData = TripCITSData(),
        @SerializedName("sessions_started") var sessionStarted: Int = 0,
        @SerializedName("fm_one_autostarted") var fmOneAutoStarted: Int = 0,
        @SerializedName("fm_two_autostarted") var fmTwoAutoStarted: Int = 0,
        @SerializedName("lba_shown") var lbaShown: Int = 0,
        @SerializedName("wrongway_trips") var wrongWayDriver: Int = 0,
        @SerializedName("parking_started") var parkingStarted: Int = 0,
        @SerializedName("parking_sec") var parkingTimeInSeconds: Long = 0,
        @SerializedName("navigation_started") var navigationStarted: Int = 0,
        @SerializedName("navigation_finished") var navigationFinished: Int = 0,
        @SerializedName("sec_driven") var timeDrivenInSeconds: Long = 0,
        @SerializedName("session_sec") var sessionTimeInSeconds: Long = 0,
        @SerializedName("km_driven") var kmDriven: Int = 0,
        @SerializedName("ufo_km_driven") var ufoKmDriven: Int = 0,
        @SerializedName("top_speed") var topSpeed: Int = 0,
        @SerializedName("top_100_sprint_ms") var topSprintMilliseconds: Long = 0,
        @SerializedName("countries_visited") var countriesVisited: HashSet<String> = hashSetOf(),
        @SerializedName("provinces_visited") var provincesVisited: HashSet<String> = hashSetOf(),
        @SerializedName("consecutive_days") var consecutiveDays: Int = 1,
        @SerializedName("fines_avoided") var finesAvoided: Int = 0
)
