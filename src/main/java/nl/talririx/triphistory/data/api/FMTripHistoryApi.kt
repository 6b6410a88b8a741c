package nl.talririx.triphistory.data.api

import android.content.Context

import androidx.media3.common.c1_2

import app.devenv.AppUrlProvider

import app.interceptor.DecryptInterceptor
import app.interceptor.EncryptInterceptor
import app.interceptor.ParseHeaderInterceptor

import network.HttpClients

import app.services.ServiceLocator

import e80.a0_2
import e80.z_2

import f80.a_2 as f80a_2

import h80.a_2
import h80.b
import h80.f
import h80.o_2
import h80.p_2
import h80.s
import h80.t_2
import h80.w_2

import net.evdaren.g0_2
import net.evdaren.y_2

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
            return a0_2.b().apply {
                ServiceLocator.getFeatureFlags()
                // The base address comes from AppUrlProvider.isDebug, so debug builds reach the
                // dev fleet server and every path below resolves against it.
                this.a(
                    context.getString(
                        if (AppUrlProvider.isDebug(context)) R.string.url_talririx_fleet_dev else R.string.url_talririx_fleet
                    )
                )
                d.add(f80a_2.c())
                b = y_2(
                    c1_2.c(HttpClients.shared).apply {

                        // Interceptors are registered in a fixed order: header parsing,
                        // encryption, decryption, then logging at BODY level last.
                        a(

                            ParseHeaderInterceptor(context)
                        )

                        a(

                            EncryptInterceptor(context)
                        )

                        a(

                            DecryptInterceptor(context)
                        )

                        val loggingInterceptor = l20.a_2(0)
                            .apply {
                                b_4 = l20.a_2.a_3.BODY
                            }

                        a(loggingInterceptor)
                    }
                )
            }.b()
                .b(
                    FMTripHistoryApi::class.java
                )
        }

        /**
         * These segments are shared by several endpoints, so changing one moves every path built
         * from it. For example, TRIPS also yields "trips/generate" and "trips/{tripId}".
         */
        private const val TRIPS = "trips"
        private const val CLIENT = "client"
        private const val ODOMETER = "odometer"
    }

    @o_2(CLIENT)
    suspend fun createClient(
        @a_2 updateClientRequest: UpdateClientRequest
    ): z_2<Void>

    @b(CLIENT)
    suspend fun deleteClient(): z_2<Void>

    // region Trips
    @o_2("$TRIPS/generate")
    suspend fun generateTrip(@a_2 tripData: GenerateTripRequest): z_2<FMTrip>

    /**
     * Results arrive as a Set, so trips that compare equal collapse into one entry. Limit and
     * offset page through the list.
     */
    @f(TRIPS)
    suspend fun getTrips(@t_2("limit") limit: Int, @t_2("offset") offset: Int): z_2<Set<FMTrip>>

    @o_2(TRIPS)
    suspend fun postTrip(@a_2 trip: ManualTripRequest): z_2<FMTrip>

    /**
     * The "{tripId}" placeholder must keep the same name as the one given on the tripId parameter.
     */
    @p_2("$TRIPS/{tripId}")
    suspend fun updateTrip(
        @s("tripId") tripId: String,
        @a_2 trip: UpdateTripRequest
    ): z_2<FMTrip>

    /**
     * All trip ids travel in one string under the "trips" key. The flag key is spelled
     * "updateOdoMeter", unlike the ODOMETER segment.
     */
    @b(TRIPS)
    suspend fun deleteTrips(
        @t_2("trips") tripIds: String,
        @t_2("from") from: String,
        @t_2("to") to: String,
        @t_2("updateOdoMeter") updateOdoMeter: Boolean
    ): z_2<DeleteTripsResponse>

    // endregion
    @f("export")
    @w_2
    suspend fun getExport(
        @t_2("from") from: String,
        @t_2("to") to: String,
        @t_2("format") format: String,
        @t_2("types") types: String
    ): z_2<g0_2>

    // region Odometer
    @f(ODOMETER)
    suspend fun getOdometerValue(): z_2<OdometerResponse>

    @p_2(ODOMETER)
    suspend fun updateOdometerValue(
        @a_2 odometerUpdate: UpdateOdometerRequest
    ): z_2<Void>

    // endregion
    @o_2("events")
    suspend fun sendGalbeZoEvent(
        @a_2 galbeZoEventRequest: GalbeZoEventRequest
    ): z_2<Void>
}
