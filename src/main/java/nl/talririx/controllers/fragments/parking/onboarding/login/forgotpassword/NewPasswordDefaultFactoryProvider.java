package nl.talririx.controllers.fragments.parking.onboarding.login.forgotpassword;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import p2.o.d0;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the activity's default factory, matching the activity-scoped store. It throws if
 * invoked while the fragment is detached.
 */
public final class NewPasswordDefaultFactoryProvider extends Lambda implements Function0<d0> {
    public final Fragment fragment;

    @Override // Function0
    public final d0 invoke() {
        ComponentActivity activity = this.fragment.requireActivity();
        return activity.getDefaultViewModelProviderFactory();
    }

    public NewPasswordDefaultFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
