package nl.talririx.services.alerts;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;

import interceptors.ContextRequestInterceptor;
import interceptors.RequestInterceptor;

import retrofit2.Retrofit;
import retrofit2.Response;

import network.HttpClientProvider;

import nl.talririx.R;

import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.http.GET;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

import okhttp3.OkHttpClient;

/**
 * Alerts API - Retrieves alerts for a location.
 */
public interface AlertsAPI {

    /**
     * Lets callers write AlertsAPI.COMPANION.create(context) without holding an instance of
     * Companion.
     */
    Companion COMPANION = Companion.INSTANCE;

    /**
     * The companion object provides convenience methods for
     * consumers.
     */
    final class Companion {
        public static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        /**
         * Builds a fresh API instance on each call, with the base URL read from a string resource
         * of the given context.
         */
        public final AlertsAPI create(@NonNull Context context) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(context.getString(R.string.url_fm_alerts));
            // Lenient Gson accepts JSON that strict parsing would reject.
            builder.addConverterFactory(GsonConverterFactory
                    .create(new GsonBuilder()
                            .setLenient()
                            .create()));
            // Both interceptors receive the same context that was passed to create.
            OkHttpClient.Builder clientBuilder = HttpClientProvider.Companion.getClient().newBuilder();
            clientBuilder.addInterceptor(new RequestInterceptor(context));
            clientBuilder.addInterceptor(new ContextRequestInterceptor(context));
            builder.callFactory(clientBuilder.build());
            return (AlertsAPI) builder
                    .build()
                    .create(AlertsAPI.class);
        }
    }

    /**
     * Gets alerts- ({@link AlertsAPI} alerts) for the requested
     * coordinate.
     */
    @GET("v2")
    Object getAlertsInformation(
            // The alerts API geo coordinate.
            @Query("lat") double lat,
            // The alerts API geo coordinate.
            @Query("lon") double lon,
            // The country, associated with this coordinate.
            @Query("country") String countryCode,
            // The language code of the alerts.
            @Query("lang") String locale,
            // The continuation of the calling coroutine.
            Continuation<? super Response<AlertItem[]>> coroutine
    );
}
