/*
 * Describes the remote odometer, client, trip, export and event endpoints as Retrofit methods, and
 * builds their implementation in Companion.create. Each method takes a Kotlin Continuation and
 * returns Object, which is the Java shape of a suspend function, so callers use them from
 * coroutines and must check the status of the Response they get back. Paths are relative and
 * resolve against a base URL read from a string resource. The odometer, client and trips paths
 * come from the Companion constants, so reads and writes stay on the same path.
 */
package nl.talririx.features.talvera.api;

import android.content.Context;

import java.util.Set;

import fleet.FleetClientInterceptor;
import fleet.FleetInterceptor;

import retrofit2.Response;
import retrofit2.Retrofit;

import nl.talririx.R;
import nl.talririx.features.talvera.api.request.GenerateTripRequest;
import nl.talririx.features.talvera.api.request.ManualTripRequest;
import nl.talririx.features.talvera.api.request.GalbeZoEventRequest;
import nl.talririx.features.talvera.api.request.UpdateClientRequest;
import nl.talririx.features.talvera.api.request.UpdateOdometerRequest;
import nl.talririx.features.talvera.api.request.UpdateTripRequest;
import nl.talririx.features.talvera.api.response.DeleteTripsResponse;
import nl.talririx.features.talvera.api.response.OdometerResponse;
import nl.talririx.features.talvera.model.FMTrip;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

import kotlin.coroutines.Continuation;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import converter.JsonConverterFactory;

import environment.AppEnvironment;

import app.network.CarSessionHolder;

import interceptors.ContextInterceptor;

public interface FMTalveRaApi {

    /**
     * Shares its path with getOdometerValue; only the HTTP verb tells the write from the read.
     */
    @PUT(Companion.ODOMETER)
    Object updateOdometerValue(@Body UpdateOdometerRequest request, Continuation<? super Response<Void>> continuation);

    @GET(Companion.ODOMETER)
    Object getOdometerValue(Continuation<? super Response<OdometerResponse>> continuation);

    @POST(Companion.CLIENT)
    Object createClient(@Body UpdateClientRequest request, Continuation<? super Response<Void>> continuation);

    @DELETE(Companion.CLIENT)
    Object deleteClient(Continuation<? super Response<Void>> continuation);

    @POST(Companion.TRIPS + "/generate")
    Object generateTrip(@Body GenerateTripRequest request, Continuation<? super Response<FMTrip>> continuation);

    @POST(Companion.TRIPS)
    Object postTrip(@Body ManualTripRequest request, Continuation<? super Response<FMTrip>> continuation);


    /**
     * Paging goes in the query string: for example, limit 20 with offset 40 asks for the third
     * page of 20.
     */
    @GET(Companion.TRIPS)
    Object getTrips(@Query("limit") int limit, @Query("offset") int offset, Continuation<? super Response<Set<FMTrip>>> continuation);

    @DELETE(Companion.TRIPS)
    Object deleteTrips(@Query("trips") String trips, @Query("from") String from, @Query("to") String to, @Query("updateOdoMeter") boolean updateOdoMeter,
            Continuation<? super Response<DeleteTripsResponse>> continuation);

    @Streaming
    @GET("export")
    Object getExport(@Query("from") String from, @Query("to") String to, @Query("format") String format, @Query("types") String types,
            Continuation<? super Response<ResponseBody>> continuation);


    @POST("events")
    Object sendGalbeZoEvent(@Body GalbeZoEventRequest request, Continuation<? super Response<Void>> continuation);

    /**
     * tripId replaces {tripId} after URL encoding, so an id abc gives the relative path trips/abc.
     */
    @PUT(Companion.TRIPS + "/" + "{tripId}")
    Object updateTrip(@Path("tripId") String tripId, @Body UpdateTripRequest request, Continuation<? super Response<FMTrip>> continuation);


    final class Companion {
        private static final String CLIENT = "client";
        private static final String ODOMETER = "odometer";
        private static final String TRIPS = "trips";
        public static final Companion $$INSTANCE = new Companion();

        /**
         * Builds a new Retrofit instance and a new HTTP client on every call; nothing is cached
         * here.
         */
        public final FMTalveRaApi create(Context context) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            // The result is not used: the fleet URL is taken in every case
            AppEnvironment.isProduction();
            String baseUrl = context.getString(R.string.url_talririx_fleet);
            retrofitBuilder.baseUrl(baseUrl);
            retrofitBuilder.addConverterFactory(JsonConverterFactory.create());
            // newBuilder copies the shared client's settings, so the interceptors below go on this
            // copy only and the shared client stays as it was.
            OkHttpClient.Builder okHttpClientBuilder = CarSessionHolder.getHttpClient().newBuilder();
            // OkHttp runs application interceptors in the order they were added, so
            // ContextInterceptor sees each request before the two fleet interceptors do.
            okHttpClientBuilder.addInterceptor(new ContextInterceptor(context));
            okHttpClientBuilder.addInterceptor(new FleetInterceptor(context));
            okHttpClientBuilder.addInterceptor(new FleetClientInterceptor(context));
            OkHttpClient okHttpClient = new OkHttpClient(okHttpClientBuilder);

            // Set so calls go through the client with the interceptors added above, not
            // through a default one.
            retrofitBuilder.client(okHttpClient);
            FMTalveRaApi tripRetro = retrofitBuilder.build().create(FMTalveRaApi.class);
            return tripRetro;
        }
        private Companion() {
        }
    }

    Companion COMPANION = Companion.$$INSTANCE;
}
