package app.shared.common.config

import android.content.Context
import app.network.CarSessionHolder
import nl.talririx.parking.data.api.ParkingApiService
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

    fun getParkingBaseUrl(context: Context): String = ParkingApiService.defaultBaseUrl(context)

    fun getBaseUrl(context: Context): String = getParkingBaseUrl(context)

    /** The base URL a Retrofit client of the parking server is built on. */
    fun client(context: Context): String = getParkingBaseUrl(context)

    fun getHttpClient(context: Context): OkHttpClient = CarSessionHolder.httpClient
}
