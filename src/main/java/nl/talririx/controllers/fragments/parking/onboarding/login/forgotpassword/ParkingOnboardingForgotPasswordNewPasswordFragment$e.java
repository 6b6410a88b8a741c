/*
 * Casts the wrapped supplier's result to ViewModelStoreOwner. The main fragment wraps this
 * supplier in kotlin's lazy, so the owner is resolved once and then shared by the store, extras
 * and factory suppliers.
 */
package nl.talririx.controllers.fragments.parking.onboarding.login.forgotpassword;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ParkingOnboardingForgotPasswordNewPasswordFragment$e extends Lambda implements Function0 {
    public final Function0 function;

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner)function.invoke();
    }

    public ParkingOnboardingForgotPasswordNewPasswordFragment$e(ParkingOnboardingForgotPasswordNewPasswordFragment$d fragmentProvider) {
        super(0);
        this.function = fragmentProvider;
    }
}
