/*
 * OkHttp interceptor that wraps each response body in a ProgressResponseBody, so the given
 * listener can follow the download as the body is read.
 */
package app.interceptor;

import nl.talririx.fmcore.models.data.ProgressResponseBody;

import activities.CallbackHandler;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;

public final class DownloadProgressInterceptor implements Interceptor {
    public final CallbackHandler progressListener;

    public DownloadProgressInterceptor(CallbackHandler callbackHandler) {
        this.progressListener = callbackHandler;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        okhttp3.internal.http.RealInterceptorChain realChain = (okhttp3.internal.http.RealInterceptorChain) chain;
        Response proceed = realChain.proceed(realChain.request());
        ResponseBody responseBody = proceed.body();
        // A response without a body has nothing to track and is returned unchanged.
        if (responseBody == null) {
            return proceed;
        }
        Response.Builder builder = proceed.newBuilder();
        // The listener is passed on as a one-argument Kotlin function, so the CallbackHandler
        // given here must also be a Function1, or this cast throws.
        builder.body(new ProgressResponseBody(responseBody, (kotlin.jvm.functions.Function1) this.progressListener));
        return builder.build();
    }
}
