/*
 * Declares a Retrofit client for the look-ahead endpoint, which posts a road request as a Gson
 * JSON body and returns the road inside a Retrofit Response. The companion builds it on the
 * car-session HTTP client and picks the production or development base URL from a feature flag and
 * the build type.
 */
package nl.talririx.fmcore.service.lookahead

import android.content.Context
import app.devenv.isDebug
import app.network.CarSessionHolder
import app.services.ServiceLocator
import retrofit2.converter.gson.GsonConverterFactory
import nl.talririx.R
import nl.talririx.fmcore.service.lookahead.model.LookAheadRoad
import nl.talririx.fmcore.service.lookahead.model.LookAheadRoadRequest
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

interface LookAheadApi {
    @POST("/v1/lookahead")
    suspend fun getPolyLine(
        @Body request: LookAheadRoadRequest
    ): Response<LookAheadRoad>

    companion object {
        // Each call builds a new Retrofit instance from a copy of the shared client's builder.
        fun create(context: Context): LookAheadApi {
            return Retrofit
                .Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(CarSessionHolder.httpClient.newBuilder().build())
                .baseUrl(
                    when {
                        // Only a debug build with the flag off uses the development URL.
                        ServiceLocator.featureFlags.LOOK_AHEAD_PROD || !context.isDebug -> {
                            context.getString(R.string.look_ahead_prod)
                        }
                        else -> {
                            context.getString(R.string.look_ahead_dev)
                        }
                    }
                ).build()
                .create(LookAheadApi::class.java)
        }
    }
}
