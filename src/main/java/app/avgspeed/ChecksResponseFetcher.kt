/*
 * Fetches one country's average-speed checks as JSON. It maps the country id to its code, formats
 * lastTimestamp as an HTTP date, and runs the request inside safeApiCall, which returns a
 * ResultWrapper.
 */
package app.avgspeed

import app.core.DateUtils
import com.google.gson.JsonObject
import app.network.safeApiCall
import nl.talririx.fmcore.data.api.AvgSpeedChecksApi
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.models.data.sealed.ResultWrapper

suspend fun AvgSpeedCheckDataService.fetchChecksResponse(
    countryId: Int,
    lastTimestamp: Long
): ResultWrapper<JsonObject> = safeApiCall(0) {
    val api = AvgSpeedChecksApi.create(context)
    val countryCode = UserCountries.getCountryCode(countryId)
    val formattedDate = DateUtils.formatHttpDate(lastTimestamp)
    api.getAvgSpeedChecksForCountry(countryCode, formattedDate)
}
