package app.interceptor;

import nl.talririx.fmcore.models.data.ProgressResponseBody;

import activities.CallbackHandler;

import net.evdaren.f0_2;
import net.evdaren.g0_2;
import net.evdaren.v_2;

/**
 * Wraps each response body so that progressListener is called while the body is being read.
 */
public final class DownloadProgressInterceptor implements v_2 {
    public final CallbackHandler progressListener;

    public DownloadProgressInterceptor(CallbackHandler callbackHandler) {
        this.progressListener = callbackHandler;
    }

    @Override
    public final f0_2 intercept(v_2.a_2 chain) {
        c20.g realChain = (c20.g) chain;
        f0_2 proceed = realChain.a(realChain.e);
        g0_2 responseBody = proceed.g;
        // A response without a body is passed through unchanged.
        if (responseBody == null) {
            return proceed;
        }
        f0_2.a_2 builder = proceed.g();
        // Only the body is replaced. Status and headers stay as they are.
        builder.g = new ProgressResponseBody(responseBody, this.progressListener);
        return builder.a();
    }
}
