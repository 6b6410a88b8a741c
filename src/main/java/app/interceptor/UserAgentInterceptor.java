/*
 * OkHttp interceptor that sends every request with a User-Agent header built by
 * UserAgents.userAgent. If proceeding with the changed request throws UnknownHostException, the
 * exception is recorded in Firebase Crashlytics and the unchanged request is sent instead.
 */
package app.interceptor;

import java.net.UnknownHostException;

import app.core.UserAgents;

import app.services.ServiceLocator;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

public final class UserAgentInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Response proceed;
        Request request = ((okhttp3.internal.http.RealInterceptorChain) chain).request();
        try {
            // keeps the checked catch below legal
            if (false) {
                throw (UnknownHostException) null;
            }
            Request.Builder newBuilder = request.newBuilder();
            ServiceLocator.getConfigurationManager();
            ServiceLocator.getConfigurationManager();
            // header replaces any User-Agent already on the request rather than adding a second
            // one.
            newBuilder.header("User-Agent", UserAgents.userAgent(1187, "13.13"));
            Request build = newBuilder.build();
            proceed = ((okhttp3.internal.http.RealInterceptorChain) chain).proceed(build);
        } catch (UnknownHostException e) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
            // Any exception thrown by this second attempt propagates to the caller.
            proceed = ((okhttp3.internal.http.RealInterceptorChain) chain).proceed(request);
        }
        return proceed;
    }
}
