package app.shared.common.config

import android.content.Context
import app.network.CarSessionHolder
import nl.talririx.R
import nl.talririx.parking.domain.repository.ParkingRepository
import nl.talririx.parking.domain.util.ParkingPreferences
import okhttp3.OkHttpClient

/**
 * The server settings the legacy parking API (Parking4411Api and its request tasks) reads: the
 * parking server's base URL (the base-URL setting when set, else the debug or production URL, as
 * ParkingApiService picks it) and the HTTP client.
 */
object FeatureFlags {

    @JvmStatic
    fun getInstance(): FeatureFlags = this

    @JvmStatic
    fun instance(): FeatureFlags = this

    fun getParkingBaseUrl(context: Context): String =
        ParkingPreferences.getString(context, ParkingPreferences.PARKING_4411_BASE_URL).ifEmpty { null }
            ?: context.getString(if (ParkingRepository.DEBUG_MODE) R.string.url_parking_4411 else R.string.url_parking_4411_prod)

    fun getBaseUrl(context: Context): String = getParkingBaseUrl(context)

    /** The base URL a Retrofit client of the parking server is built on. */
    fun client(context: Context): String = getParkingBaseUrl(context)

    fun getHttpClient(context: Context): OkHttpClient = CarSessionHolder.httpClient
}
