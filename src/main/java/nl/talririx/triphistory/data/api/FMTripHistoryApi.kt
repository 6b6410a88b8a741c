/*
 * Builds and describes the client for the trip-history server. create() chooses the base URL and
 * adds Gson conversion. It also derives an OkHttp client from the shared session client, adding
 * header-parsing, encryption, decryption and body-logging interceptors in that order. Each suspend
 * method maps to one endpoint relative to that base URL and returns the Retrofit Response, so
 * callers check the status and body themselves.
 */
package nl.talririx.triphistory.data.api

import android.content.Context


import app.devenv.AppUrlProvider

import app.interceptor.DecryptInterceptor
import app.interceptor.EncryptInterceptor
import app.interceptor.ParseHeaderInterceptor

import app.network.CarSessionHolder

import app.services.ServiceLocator

import retrofit2.Retrofit
import retrofit2.Response

import retrofit2.converter.gson.GsonConverterFactory

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

import okhttp3.ResponseBody
import okhttp3.OkHttpClient

import nl.talririx.R
import nl.talririx.triphistory.data.model.request.GenerateTripRequest
import nl.talririx.triphistory.data.model.request.ManualTripRequest
import nl.talririx.triphistory.data.model.request.GalbeZoEventRequest
import nl.talririx.triphistory.data.model.request.UpdateClientRequest
import nl.talririx.triphistory.data.model.request.UpdateOdometerRequest
import nl.talririx.triphistory.data.model.request.UpdateTripRequest
import nl.talririx.triphistory.data.model.response.DeleteTripsResponse
import nl.talririx.triphistory.data.model.response.OdometerResponse
import nl.talririx.triphistory.domain.model.FMTrip

interface FMTripHistoryApi {

    companion object {
        fun create(context: Context): FMTripHistoryApi {
            return Retrofit.Builder().apply {
                ServiceLocator.getFeatureFlags()
                // The stored TRIP_HISTORY_BASE_URL setting wins whenever it is non-null. Otherwise
                // isDebug picks the dev or production fleet URL resource. Relative paths such as
                // "trips" below resolve against this value.
                this.baseUrl(
                    AppUrlProvider.getBaseUrlSetting(context, TRIP_HISTORY_BASE_URL) ?: context.getString(
                        if (AppUrlProvider.isDebug(context)) R.string.url_talririx_fleet_dev else R.string.url_talririx_fleet
                    )
                )
                // Gson serializes the @Body request models and parses the FMTrip, odometer and
                // delete responses. Methods returning Response<Void> ignore any body.
                converterFactories().add(GsonConverterFactory.create())
                // newBuilder copies the shared client's settings, so the interceptors added here
                // apply only to this API and do not change CarSessionHolder.httpClient.
                callFactory(CarSessionHolder.httpClient.newBuilder().apply {

                        // Application interceptors run in the order they are added on the way out
                        // and in reverse on the way back. Moving one of these changes what the
                        // others see.
                        addInterceptor(

                            ParseHeaderInterceptor(context)
                        )

                        addInterceptor(

                            EncryptInterceptor(context)
                        )

                        addInterceptor(

                            DecryptInterceptor(context)
                        )

                        // Added last, the logger sees each request after the three earlier
                        // interceptors have handled it, and each response before they do.
                        val loggingInterceptor = okhttp3.logging.HttpLoggingInterceptor()
                            .apply {
                                // BODY logs headers and full request and response bodies.
                                level = okhttp3.logging.HttpLoggingInterceptor.Level.BODY
                            }

                        addInterceptor(loggingInterceptor)
                    }.build())
            }.build()
                .create(
                    FMTripHistoryApi::class.java
                )
        }

        /** The preference that, when set, replaces the trip-history server's address. */
        const val TRIP_HISTORY_BASE_URL = "trip_history_base_url"

        /**
         * Annotation arguments must be compile-time constants, so the path segments are const
         * vals.
         */
        private const val TRIPS = "trips"
        private const val CLIENT = "client"
        private const val ODOMETER = "odometer"
    }

    @POST(CLIENT)
    suspend fun createClient(
        @Body updateClientRequest: UpdateClientRequest
    ): Response<Void>

    @DELETE(CLIENT)
    suspend fun deleteClient(): Response<Void>

    // region Trips
    @POST("$TRIPS/generate")
    suspend fun generateTrip(@Body tripData: GenerateTripRequest): Response<FMTrip>

    /**
     * Pages with limit and offset. Results arrive as a Set, so entries that FMTrip considers equal
     * collapse into one.
     */
    @GET(TRIPS)
    suspend fun getTrips(@Query("limit") limit: Int, @Query("offset") offset: Int): Response<Set<FMTrip>>

    @POST(TRIPS)
    suspend fun postTrip(@Body trip: ManualTripRequest): Response<FMTrip>

    /**
     * Retrofit URL-encodes tripId and places it in the {tripId} segment.
     */
    @PUT("$TRIPS/{tripId}")
    suspend fun updateTrip(
        @Path("tripId") tripId: String,
        @Body trip: UpdateTripRequest
    ): Response<FMTrip>

    /**
     * All trip ids travel in a single "trips" query value, with the date range and the odometer
     * flag passed beside them.
     */
    @DELETE(TRIPS)
    suspend fun deleteTrips(
        @Query("trips") tripIds: String,
        @Query("from") from: String,
        @Query("to") to: String,
        @Query("updateOdoMeter") updateOdoMeter: Boolean
    ): Response<DeleteTripsResponse>

    // endregion
    @GET("export")
    @Streaming
    suspend fun getExport(
        @Query("from") from: String,
        @Query("to") to: String,
        @Query("format") format: String,
        @Query("types") types: String
    ): Response<ResponseBody>

    // region Odometer
    @GET(ODOMETER)
    suspend fun getOdometerValue(): Response<OdometerResponse>

    @PUT(ODOMETER)
    suspend fun updateOdometerValue(
        @Body odometerUpdate: UpdateOdometerRequest
    ): Response<Void>

    // endregion
    @POST("events")
    suspend fun sendGalbeZoEvent(
        @Body galbeZoEventRequest: GalbeZoEventRequest
    ): Response<Void>
}
