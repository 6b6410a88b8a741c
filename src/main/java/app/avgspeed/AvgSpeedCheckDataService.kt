/*
 * Downloads average-speed-check data for each country and stores it through the reports database,
 * skipping countries fetched recently or already handled in this session. onUpdateStarted reads a
 * JSON map of country code to last download time from a preference, then, one country at a time,
 * blocks on updateCountry for every fully supported country whose entry is missing or older than
 * 30 days. processReport sends single countries through the same updateCountry path. updateCountry
 * reads the local version, fetches, converts and writes the checks, records the country in a
 * synchronized session list and publishes the time through the companion's lastUpdated flow. The
 * companion holds the singleton, built by AvgSpeedServiceFactory, plus the shared preference and
 * flow.
 */
package app.avgspeed

import android.content.Context
import app.prefs.PreferenceValue
import app.singleton.SingletonHolder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import logging2.AppLogger
import nl.talririx.fmcore.data.api.util.toAvgSpeedCheckDtoList
import nl.talririx.fmcore.data.databases.reports.DbReportsDatabase
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import org.json.JSONException
import org.json.JSONObject
import report.data.ReportDataService
import java.net.HttpURLConnection
import java.util.Collections
import java.util.concurrent.TimeUnit

class AvgSpeedCheckDataService(
  internal val context: Context
) : ReportDataService(context) {

  override fun onUpdateStarted() {
    // Country code -> time of the last download, stored as JSON
    val lastDownloadJson = lastDownloadPref.get(context)
    val lastDownloads = HashMap<String, String>()
    // A null or empty preference leaves the map empty, so every supported country is updated.
    // Malformed JSON is ignored, and any keys read before the error stay in the map.
    if (lastDownloadJson != null && lastDownloadJson.length != 0) {
      try {
        val jsonObject = JSONObject(lastDownloadJson)
        val keys = jsonObject.keys()
        while (keys.hasNext()) {
          val key = keys.next().toString()
          lastDownloads[key] = jsonObject.getString(key)
        }
      } catch (e: JSONException) {
      }
    }

    for (countryId in UserCountries.fullySupportedValues()) {
      if (lastDownloads.containsKey(UserCountries.getCountryCode(countryId))) {
        val lastDownload = lastDownloads[UserCountries.getCountryCode(countryId)]
        // A missing value counts as time 0, so that country is fetched. Because of Math.abs, a
        // stored time up to 30 days in the future also counts as recent. For example, a download
        // 10 days ago is skipped and one 31 days ago is fetched again.
        val lastDownloadMillis = if (lastDownload != null) lastDownload.toLong() else 0L
        // Skip countries downloaded within the last 30 days
        if (Math.abs(System.currentTimeMillis() - lastDownloadMillis) <= TimeUnit.DAYS.toMillis(30L)) {
          continue
        }
      }
      // runBlocking holds the calling thread until this country finishes, so countries are
      // processed in sequence. The Boolean result is discarded.
      runBlocking(Dispatchers.IO) { updateCountry(countryId) }
    }
  }

  /**
   * Goes through the same session cache and version lookup as the bulk update.
   */
  override suspend fun processReport(countryId: Int) { updateCountry(countryId) }

  internal val reportsDatabase = DbReportsDatabase.getInstance(context)
  /**
   * Ids of countries that were updated or confirmed unmodified by this instance. Failed attempts
   * are not added, so a later call retries them.
   */
  private val countriesUpdatedThisSession = Collections.synchronizedList(mutableListOf<Int>())

  /**
   * Both values are declared by the base ReportDataService. The delay is the companion's
   * five-minute interval.
   */
  override val delayMillis: Long get() = updateIntervalMillis
  override val maxRetries: Int get() = 0

  @Suppress("SameParameterValue")
  internal suspend fun updateCountry(countryId: Int): Boolean {
    // Country 37 is never updated
    if (countryId == 37 || !UserCountries.isAvgSpeedCheckSupported(countryId)) return false

    // Check the session cache
    synchronized(countriesUpdatedThisSession) {
      if (countriesUpdatedThisSession.contains(countryId)) {
        AppLogger.logStub("AvgSpeedChecks already checked for country $countryId")
        return false
      }
    }

    val fileId = UserCountries.getCountryCode(countryId)
    try {
        // A missing stored version is sent to the fetch as 0.
        val localCountryVersion = reportsDatabase.reportVersionDao().getVersion(5, countryId) ?: 0L

        val response = withContext(Dispatchers.IO) { fetchChecksResponse(countryId, localCountryVersion) }

        // Only a success that carries data writes to the database and moves lastUpdated. A 304
        // marks the country as handled without touching either.
        if (response is ResultWrapper.Success.ResponseWithData) {
          val data = withContext(Dispatchers.Default) { response.data.toAvgSpeedCheckDtoList(countryId) }
          withContext(Dispatchers.IO) { updateCountryChecks(data, countryId) }

            synchronized(countriesUpdatedThisSession) { countriesUpdatedThisSession.add(countryId) }
            val now = System.currentTimeMillis()
            // The flow lives in the companion, so every collector of lastUpdated sees this time,
            // whichever instance set it.
            mutableLastUpdated.value = now

          AppLogger.logStub("AvgSpeedChecks updated for country $countryId")
          return true
        } else if (response.getResultCode() == HttpURLConnection.HTTP_NOT_MODIFIED) {
          AppLogger.logStub("AvgSpeedChecks not modified for country $countryId")

          synchronized(countriesUpdatedThisSession) { countriesUpdatedThisSession.add(countryId) }
          return true
        } else {
          AppLogger.logError("AvgSpeedChecks call failed: ${response.debugMessage()}")
        }
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation still propagates instead of being logged and
        // swallowed by the general catch below.
        throw e
    } catch (e: Exception) {
        AppLogger.logError("Exception getting avg speed check data (file=$fileId): $e")
    }

    // Reached for an unsupported country, a country already handled, a failed call or an
    // exception.
    return false
  }

  companion object : SingletonHolder<AvgSpeedCheckDataService>(AvgSpeedServiceFactory) {

    private const val INTERVAL_MINUTES = 5L
    /**
     * 5 minutes, which is 300000 ms.
     */
    private val updateIntervalMillis = TimeUnit.MINUTES.toMillis(INTERVAL_MINUTES)

    val lastDownloadPref =
      PreferenceValue("pref_last_traject_download_json", "")

    /**
     * -1 means no update has been published yet in this process.
     */
    private val mutableLastUpdated = MutableStateFlow<Long>(-1L)

    /**
     * Last update in times since epoch (see [System.currentTimeMillis])
     * */
    val lastUpdated: StateFlow<Long> = mutableLastUpdated
  }
}
