/*
 * Callback that, for kind 1, builds an OkHttp client with no retry on connection failure, connect,
 * read and write timeouts, redirect following, a session cookie jar and two interceptors; every
 * other kind returns Unit. Each kind-1 call builds a separate client with its own cookie jar
 * instance.
 */
package parking.topnotification;

import java.util.concurrent.TimeUnit;

import app.interceptor.UserAgentInterceptor;
import datausage.DataUsageInterceptor;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import nl.talririx.fmcore.models.data.SessionCookieJar;
import okhttp3.OkHttpClient;

public final class HttpClientFactory implements Function0 {
    public final int kind;

    public HttpClientFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            case 1: {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // A failed connection reaches the caller as an error instead of being retried on
                // another attempt.
                builder.retryOnConnectionFailure(false);
                // 15 second timeouts
                TimeUnit unit = TimeUnit.MILLISECONDS;
                // Each timeout is given as 15000 in milliseconds, which is 15 seconds.
                builder.connectTimeout(15000L, unit);
                builder.readTimeout(15000L, unit);
                builder.writeTimeout(15000L, unit);
                builder.followRedirects(true);
                builder.cookieJar(new SessionCookieJar());
                // Interceptors run in the order they were added, so the user-agent interceptor
                // sees each request before the data-usage interceptor.
                builder.addInterceptor(new UserAgentInterceptor());
                builder.addInterceptor(new DataUsageInterceptor());
                return new OkHttpClient(builder);
            }
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
