/*
 * Fetches speed traps for one country and date from a remote service and returns them as a list,
 * or null. fetchSpeedTraps picks a base address and builds a one-off Retrofit client on a copy of
 * the shared HTTP client, adding authorization, encryption and decryption interceptors. It runs
 * the request inside safeApiCall and then checks the wrapped result: response data is returned,
 * and every other outcome is logged and turned into null. A fixed list of sample entries is also
 * kept on the singleton.
 */
package app.pribetra

import android.app.Application
import app.devenv.AppUrlProvider
import app.devenv.DevEnvironment
import app.interceptor.DecryptInterceptor
import app.interceptor.EncryptInterceptor
import app.network.CarSessionHolder
import app.network.safeApiCall
import app.network2.AuthorizationInterceptor
import app.notification.PreferenceKeys
import app.util.formatDate
import retrofit2.converter.gson.GsonConverterFactory
import kotlinx.coroutines.runBlocking
import logging2.AppLogger
import nl.talririx.features.pribetra.interfaces.PribeTraAPI
import nl.talririx.features.pribetra.models.data.PribeTra
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import retrofit2.Retrofit
import java.util.Date
import java.util.Locale

object PribeTraManager {
    /** The preference that, when set, replaces the speed trap history server's address. */
    const val SPEED_TRAP_HISTORY_BASE_URL = "speed_trap_history_base_url"

    /**
     * Eight entries built once, when the object is first accessed, with hard-coded coordinates,
     * times and route texts.
     */
    val sampleSpeedTraps = listOf(
            PribeTra("ijefw", 52.377915, 4.907384, "2020-06-07T15:20:00.000Z", "2020-06-08T15:48:00.000Z", "Amsterdam - Amersfoort", "A1", "Muiden", 40, 125, 13.5, 0, false, true),
            PribeTra("ughjewirug", 52.332558, 4.890092, "2020-06-08T15:20:00.000Z", "2020-06-08T15:48:00.000Z", "", "Europaboulevard", "Amsterdam", 356, 54, null, 0, true, false),
            PribeTra("ufg8943j", 52.377915, 4.907384, "2020-06-08T15:20:00.000Z", "2020-06-08T15:48:00.000Z", "Amsterdam - Amersfoort", "A1", "Muiden", 543, 30, 14.5, 0, false, false),
            PribeTra("nv89r3qv", 52.377915, 4.907384, "2020-06-08T15:20:00.000Z", "2020-06-08T15:48:00.000Z", "Diemen - Zeeburgertunnel", "A10", "Amsterdam", 63, 459, 11.4, 0, false, true),
            PribeTra("f3948vr", 52.377915, 4.907384, "2020-06-08T15:20:00.000Z", "2020-06-08T15:48:00.000Z", "Amsterdam - Amersfoort", "E19", "Muiden", 6, 256, 13.5, 0, true, false),
            PribeTra("jf8934f", 52.520969, 6.391082, "2020-06-08T15:20:00.000Z", "2020-06-08T15:30:00.000Z", "", "N348", "Balkbrug", 646, 43, null, 0, false, false),
            PribeTra("jf893434v", 52.332558, 4.890092, "2020-06-08T15:20:00.000Z", "2020-06-08T15:48:00.000Z", "", "Landjuweel", "Veenendaal", 60, 4512, null, 0, false, false),
            PribeTra("nmv9393", 52.377915, 4.907384, "2020-06-08T15:30:00.000Z", "2020-06-08T15:48:00.000Z", "Amsterdam - Amersfoort", "A1", "Muiden", 3425, 350, 14.5, 0, false, false)
    )

    suspend fun fetchSpeedTraps(context: Application, countryId: Int, date: Date): List<PribeTra>? {
        // The address comes from the stored override setting first; only when that is absent does
        // either dev switch choose between the two fixed addresses.
        val galbeZoResult = safeApiCall(0) {
            // The development server is used when either setting asks for it
            val baseUrl = AppUrlProvider.getBaseUrlSetting(context, SPEED_TRAP_HISTORY_BASE_URL) ?: if (PreferenceKeys.useDevServer.get(context) || runBlocking { DevEnvironment.isEnabled(context) }) {
                "https://appservice.dev.example/v3/"
            } else {
                "https://appservice.example/v3/"
            }
            val retrofitBuilder = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
            // newBuilder gives a separate client that shares the original's settings, so the
            // interceptors below are added only to this call's client and not to
            // CarSessionHolder.httpClient.
            val clientBuilder = CarSessionHolder.httpClient.newBuilder()
            // Requests pass these interceptors in the order they are added (authorization,
            // encryption, decryption) and responses pass them in reverse, so reordering them
            // changes what each one sees.
            clientBuilder.addInterceptor(AuthorizationInterceptor(context))
            clientBuilder.addInterceptor(EncryptInterceptor(context))
            clientBuilder.addInterceptor(DecryptInterceptor(context))
            val api = retrofitBuilder
                    .client(clientBuilder.build())
                    .build()
                    .create(PribeTraAPI::class.java)

            // The country id is mapped to its code and upper-cased with the default locale, and
            // the date is sent as yyyy-MM-dd, so 8 June 2020 becomes "2020-06-08".
            api.getSpeedTraps(
                    UserCountries.getCountryCode(countryId).uppercase(Locale.getDefault()),
                    date.formatDate("yyyy-MM-dd")
            )
        }

        // Only the ResponseWithData case yields data; any other wrapped result, including other
        // success kinds, falls to the error branch.
        return if (galbeZoResult is ResultWrapper.Success.ResponseWithData) {
            AppLogger.logStub("[Pribetra] Successfully gotten speedtraps for date: $date and countryCode: $countryId")
            galbeZoResult.data as List<PribeTra>?
        } else {
            AppLogger.logError("[Pribetra] ${galbeZoResult.debugMessage()}")
            null
        }
    }
}
