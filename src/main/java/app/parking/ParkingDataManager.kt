/*
 * Reacts to country changes reported through ProgressCallback. It logs the new country's display
 * name to the app logger and to Crashlytics. Then, while the parking launch task's locations
 * download job is active, it refreshes parking data on the IO dispatcher without forcing a
 * download.
 */
package app.parking

import android.content.Context
import kotlinx.coroutines.Dispatchers
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.parking.domain.launchtask.Parking4411LaunchTask
import nl.talririx.parking.domain.repository.ParkingRepository
import app.contracts.ProgressCallback
import logging2.AppLogger
import crashlytics.CrashlyticsLogger
import app.coroutines.CoroutineLauncher
import app.location.cache.CountrySettings
import app.singleton.SingletonHolder

class ParkingDataManager(
    private val context: Context,
) : ProgressCallback
{
    companion object : SingletonHolder<ParkingDataManager>(::ParkingDataManager)

    override fun onCountryChanged(countryId: Int) {
        val message = "[Parking4411DataManager] onCountryChanged: ${UserCountries.getCountryDisplayName(countryId)}"
        AppLogger.getDefaultLogger()?.info(message)
        /**
         * A Crashlytics IllegalStateException is caught and logged, so the refresh check below
         * still runs.
         */
        try {
            CrashlyticsLogger.getInstance().log(message)
        } catch (e: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
        }
        /**
         * A null or no-longer-active job skips the refresh entirely.
         */
        val locationsDownloadJob = Parking4411LaunchTask.getInstance(context).locationsDownloadJob
        // Parking data is only refreshed for country ids 0 and 1
        if(locationsDownloadJob != null && locationsDownloadJob.isActive && (countryId == 0 || countryId == 1)) {
            CoroutineLauncher.execute(Dispatchers.IO) {
                // The refresh takes its country from CountrySettings, not from the countryId
                // argument.
                ParkingRepository.getInstance(context).updateParkingData(
                    forceDownload = false,
                    userCountry = CountrySettings.country
                )
            }
        }
    }
}
