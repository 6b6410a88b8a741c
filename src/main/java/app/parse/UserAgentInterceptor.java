package app.parse;

import app.network.CarSessionHolder;

import nl.talririx.TalririxApplication;

import net.evdaren.a0_2;
import net.evdaren.f0_2;
import net.evdaren.v_2;

public final class UserAgentInterceptor implements v_2 {
	public final TalririxApplication application;

	public UserAgentInterceptor(final TalririxApplication application) {
		this.application = application;
	}

	// Replaces the default User-Agent header with the app's own.
	@Override
	public final f0_2 intercept(v_2.a_2 realChain) {
		c20.g chain = (c20.g)realChain;
		a0_2.a_2 builder = chain.e.a();
		builder.c.f("User-Agent");
		TalririxApplication application = this.application;

		// The app's User-Agent is added by addUserAgent, using the application held by this
		// interceptor.
		CarSessionHolder.UserAgentHelper.addUserAgent(builder, application);
		return chain.a(builder.b());
	}
}
