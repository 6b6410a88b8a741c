/*
 * OkHttp interceptor that rewrites each outgoing request's User-Agent header using the application
 * instance given at construction, then passes the rebuilt request down the chain.
 */
package app.parse;

import app.network.CarSessionHolder;

import nl.talririx.TalririxApplication;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

public final class UserAgentInterceptor implements Interceptor {
	public final TalririxApplication application;

	public UserAgentInterceptor(final TalririxApplication application) {
		this.application = application;
	}

	// Replaces the default User-Agent header with the app's own.
	@Override
	public final Response intercept(Interceptor.Chain realChain) throws java.io.IOException {
		okhttp3.internal.http.RealInterceptorChain chain = (okhttp3.internal.http.RealInterceptorChain)realChain;
		Request.Builder builder = chain.request().newBuilder();
		// Removing first drops any User-Agent already on the request, such as OkHttp's default,
		// before the helper adds its own value.
		builder.removeHeader("User-Agent");
		TalririxApplication application = this.application;

		CarSessionHolder.UserAgentHelper.addUserAgent(builder, application);
		return chain.proceed(builder.build());
	}
}
