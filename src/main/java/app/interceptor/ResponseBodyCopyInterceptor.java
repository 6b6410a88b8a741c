/*
 * OkHttp interceptor that replaces the body of each successful response with one held fully in
 * memory. The new body is read through GzipStreamsKt.gunzipStream and keeps the original content
 * type. Unsuccessful responses pass through untouched.
 */
package app.interceptor;

import app.util.GzipStreamsKt;

import app.geo.BitMath;

import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;

public final class ResponseBodyCopyInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        okhttp3.internal.http.RealInterceptorChain realChain = (okhttp3.internal.http.RealInterceptorChain) chain;
        Response proceed = realChain.proceed(realChain.request());
        if (!proceed.isSuccessful()) {
            return proceed;
        }
        ResponseBody responseBody = proceed.body();
        InputStream byteStream;
        InputStream gunzipStream = null;
        // The content type is taken before the body is consumed, so the new body can carry it.
        MediaType contentType = responseBody != null ? responseBody.contentType() : null;
        Response.Builder builder = proceed.newBuilder();
        ResponseBody copiedBody;
        try {
            // With no body or no byte stream, gunzipStream stays null and the rebuilt response
            // gets a null body.
            gunzipStream = (responseBody == null || (byteStream = responseBody.byteStream()) == null) ? null : GzipStreamsKt.gunzipStream(byteStream);
            copiedBody = gunzipStream != null ? ResponseBody.create(BitMath.readStreamBytes(gunzipStream), contentType) : null;
        } catch (Exception e) {
            if (gunzipStream != null) {
                okhttp3.internal.Util.closeQuietly(gunzipStream);
            }
            if (responseBody != null) {
                okhttp3.internal.Util.closeQuietly(responseBody);
            }
            throw e;
        }
        builder.body(copiedBody);
        Response build = builder.build();
        if (gunzipStream != null) {
            okhttp3.internal.Util.closeQuietly(gunzipStream);
        }
        return build;
    }
}
