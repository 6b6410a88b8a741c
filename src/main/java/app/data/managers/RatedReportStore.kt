package app.data.managers

import android.util.Log
import app.dao.RatedItemDao
import java.time.LocalDateTime
import nl.talririx.fmcore.data.databases.rateable.RatedReportDatabase
import nl.talririx.fmcore.data.model.reports.BaseReport
import org.json.JSONException
import org.json.JSONObject

class RatedReportStore {

    // Holds either the rated item DAO or the current time provider, depending on the constructor used
    val dependency: Any

    constructor(ratedReportDatabase: RatedReportDatabase) {
        dependency = ratedReportDatabase.ratedItemDao()
    }

    constructor(timeProvider: a20.b) {
        dependency = timeProvider
    }

    /**
     * Needs the database constructor. In-country ratings are kept 30 days; all others only 1 day.
     */
    suspend fun purgeOldRatings() {
        val deleteAfter = LocalDateTime.now().minusDays(30)
        (dependency as RatedItemDao).deleteOlderThanInCountry(deleteAfter)

        (dependency as RatedItemDao).deleteOlderThanExcludingCountry(LocalDateTime.now().minusDays(1))
    }

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): k4.d {
        val settingsVersion: Int = json.getInt("settings_version")
        val transform: k4.h = when (settingsVersion) {
            3 -> k4.k()

            else -> {
                Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version $settingsVersion. Using default settings values.", null)
                k4.b()
            }
        }
        return transform.a(dependency as a20.b, json)
    }

    /**
     * A report counts as unrated when no stored item has its id.
     */
    suspend fun isUnrated(report: BaseReport): Boolean {
        return (dependency as RatedItemDao).findById(report.id) == null
    }

}
