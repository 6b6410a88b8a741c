/*
 * Declares the Retrofit service that posts a MapboxRouteBody to the converter endpoint and returns
 * the raw response. create wires in Gson deserializers for FeatureCollection and Date, the shared
 * OkHttp client and the production base URL.
 */
package com.landeto.hypervisor_converter.mapbox.interfaces

import com.landeto.hypervisor_converter.mapbox.models.data.MapboxRouteBody
import com.landeto.hypervisor_converter.mapbox.models.enums.HypervisorConverterBaseURL
import com.landeto.hypervisor_core.deserializers.DateDeserializer
import com.landeto.hypervisor_core.deserializers.FeatureCollectionDeserializer
import com.landeto.hypervisor_core.webclient.WebserviceClient
import com.cocoahero.android.geojson.FeatureCollection
import com.google.gson.GsonBuilder
import java.util.Date
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface RouteConverterApiService {

    companion object {
        /**
         * These are the name of the header that carries the API key and the path appended to the
         * base URL for convertRoute.
         */
        private const val BE_MOBILE_API_KEY = "be-mobile-api-key"
        private const val CONVERTER = "convert"

        /**
         * Each call builds a new Retrofit instance and service proxy.
         */
        fun create(): RouteConverterApiService {
            return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().registerTypeHierarchyAdapter(
                    FeatureCollection::class.java,
                    FeatureCollectionDeserializer()
                ).create()))
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().registerTypeAdapter(
                    Date::class.java,
                    DateDeserializer()
                ).create()))
                .client(WebserviceClient.okHttpClient)
                .baseUrl(HypervisorConverterBaseURL.PROD.url)
                .build()
                .create(RouteConverterApiService::class.java)
        }
    }

    /**
     * Suspends until the POST completes. The key goes in a header, the body is serialized with
     * Gson, and the response body is left unparsed for the caller.
     */
    @POST(CONVERTER)
    suspend fun convertRoute(
        @Header(BE_MOBILE_API_KEY) key: String,
        @Body body: MapboxRouteBody
    ): Response<ResponseBody>?
}
