package app.interceptor;

import java.net.UnknownHostException;

import app.core.UserAgents;

import app.services.ServiceLocator;

import net.evdaren.a0_2;
import net.evdaren.f0_2;
import net.evdaren.v_2;

public final class UserAgentInterceptor implements v_2 {
    @Override
    public final f0_2 intercept(v_2.a_2 chain) {
        f0_2 proceed;
        a0_2 request = ((c20.g) chain).e;
        try {
            // keeps the checked catch below legal
            if (false) {
                throw (UnknownHostException) null;
            }
            a0_2.a_2 newBuilder = request.a();
            ServiceLocator.getConfigurationManager();
            ServiceLocator.getConfigurationManager();
            // The header value must be set before the request is built, because the built request
            // is final.
            newBuilder.c("User-Agent", UserAgents.userAgent(1187, "13.13"));
            a0_2 build = newBuilder.b();
            proceed = ((c20.g) chain).a(build);
        } catch (UnknownHostException e) {
            z3.e.a().c(e);
            proceed = ((c20.g) chain).a(request);
        }
        return proceed;
    }
}
