/*
 * Yields the ViewModelStore of the owner held in the shared Lazy, forcing that Lazy on the first
 * call. With the $d and $e suppliers that owner is the fragment, so the store is the fragment's
 * own.
 */
package nl.talririx.controllers.fragments.parking.onboarding.login.forgotpassword;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ParkingOnboardingForgotPasswordNewPasswordFragment$f extends Lambda implements Function0 {
    public final Lazy owner;

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
    }

    public ParkingOnboardingForgotPasswordNewPasswordFragment$f(Lazy owner) {
        super(0);
        this.owner = owner;
    }
}
