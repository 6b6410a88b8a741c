package nl.talririx.services.alerts;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;

import interceptors.ContextRequestInterceptor;
import interceptors.RequestInterceptor;

import my.a0_2;
import my.z_2;

import network.HttpClientProvider;

import nl.talririx.R;

import ny.a_2;

import oy.f_2;
import oy.t_2;

import kotlin.coroutines.Continuation;

import tw.x_2;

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
            a0_2.b_2 builder = new a0_2.b_2();
            builder.b(context.getString(R.string.url_fm_alerts));
            // Lenient Gson accepts JSON that strict parsing would reject.
            builder.a(a_2
                    .d(new GsonBuilder()
                            .setLenient()
                            .create()));
            // Both interceptors receive the same context that was passed to create.
            x_2.a_2 clientBuilder = HttpClientProvider.Companion.getClient().e();
            clientBuilder.a(new RequestInterceptor(context));
            clientBuilder.a(new ContextRequestInterceptor(context));
            builder.b = new x_2(clientBuilder);
            return (AlertsAPI) builder
                    .c()
                    .b(AlertsAPI.class);
        }
    }

    /**
     * Gets alerts- ({@link AlertsAPI} alerts) for the requested
     * coordinate.
     */
    @f_2("v2")
    Object getAlertsInformation(
            // The alerts API geo coordinate.
            @t_2("lat") double lat,
            // The alerts API geo coordinate.
            @t_2("lon") double lon,
            // The country, associated with this coordinate.
            @t_2("country") String countryCode,
            // The language code of the alerts.
            @t_2("lang") String locale,
            // The continuation of the calling coroutine.
            Continuation<? super z_2<AlertItem[]>> coroutine
    );
}
