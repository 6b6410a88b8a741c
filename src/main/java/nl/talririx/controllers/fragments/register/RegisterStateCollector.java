package nl.talririx.controllers.fragments.register;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import nl.talririx.fmcore.data.model.StringParam;

import text.Analytics;

/**
 * Logs each finished sign-up of the register form (RegisterViewModel.registerState) under the
 * events the password step of the e-mail flow logs.
 */
public final class RegisterStateCollector implements Function2<Object, Object, Object> {
    public final RegisterFragment fragment;

    public RegisterStateCollector(RegisterFragment fragment, Continuation<?> continuation) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        if ((Boolean) value) {
            Analytics.logEvent("register - action - register succeeded");
        } else {
            Analytics.logEventWithParam("register - action - register failed ", new StringParam("Reason", "Parse registration failed"));
        }
        return Unit.INSTANCE;
    }
}
