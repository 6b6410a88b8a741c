package app.interceptor;

import app.util.GzipStreamsKt;

import app.geo.BitMath;

import java.io.InputStream;

import net.evdaren.f0_2;
import net.evdaren.g0_2;
import net.evdaren.h0_2;
import net.evdaren.v_2;
import net.evdaren.w_2;

/**
 * Replaces a successful response's body with a decompressed copy held fully in memory.
 */
public final class ResponseBodyCopyInterceptor implements v_2 {
    @Override
    public final f0_2 intercept(v_2.a_2 chain) {
        c20.g realChain = (c20.g) chain;
        f0_2 proceed = realChain.a(realChain.e);
        // Responses for which d() is false are returned untouched.
        if (!proceed.d()) {
            return proceed;
        }
        g0_2 responseBody = proceed.g;
        InputStream byteStream;
        InputStream gunzipStream = (responseBody == null || (byteStream = responseBody.byteStream()) == null) ? null : GzipStreamsKt.gunzipStream(byteStream);
        w_2 contentType = responseBody != null ? responseBody.contentType() : null;
        f0_2.a_2 builder = proceed.g();
        // The whole decompressed body is read here, so very large responses take the same amount
        // of heap. The original content type is kept.
        h0_2 copiedBody = gunzipStream != null ? g0_2.b.c(BitMath.readStreamBytes(gunzipStream), contentType) : null;
        builder.g = copiedBody;
        f0_2 build = builder.a();
        if (gunzipStream != null) {
            // Closed only after the copy is built, because the new body no longer needs the
            // stream.
            y10.b.c(gunzipStream);
        }
        return build;
    }
}
