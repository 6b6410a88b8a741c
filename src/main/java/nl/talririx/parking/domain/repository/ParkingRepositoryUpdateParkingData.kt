/*
 * Requests parking data for the current user country. It asks only for entries changed since the
 * last stored check unless a full download is needed.
 */
package nl.talririx.parking.domain.repository

import app.core.DateUtils
import app.location.cache.CountrySettings
import retrofit2.Response
import okhttp3.ResponseBody
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.models.data.preferences.AppPreference
import nl.talririx.parking.data.api.ParkingApiService
import nl.talririx.parking.domain.util.ParkingPreferences

internal suspend fun ParkingRepository.updateParkingDataResult(
    forceDownload: Boolean,
    locationCount: Int,
    lastCheckedPreference: AppPreference<Long>
) : Response<ResponseBody> {
    val api = ParkingApiService.create(context, ParkingApiService.UrlTypes.DEFAULT)

    // No date, and so a full download, is sent when forced or when no locations are held yet; e.g.
    // forceDownload false with locationCount 5 sends the stored date, while locationCount 0 sends
    // null.
    val updateIfNewerThanDate: String? = if (!forceDownload && locationCount != 0) {
        val lastChecked = ParkingPreferences.getLong(
            context,
            lastCheckedPreference
        )
        // The long read from the given preference becomes an HTTP date string for modifiedSince.
        DateUtils.formatHttpDate(lastChecked)
    } else {
        null
    }

    return api.parkingData(
        countryCode = UserCountries.getValues(CountrySettings.country).countryCode,
        modifiedSince = updateIfNewerThanDate
    )
}
