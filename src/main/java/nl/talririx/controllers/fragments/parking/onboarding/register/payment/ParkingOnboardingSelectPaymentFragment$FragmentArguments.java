/*
 * Supplies the fragment's argument Bundle to the navigation-args lazy, refusing to hand back null.
 */
package nl.talririx.controllers.fragments.parking.onboarding.register.payment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParkingOnboardingSelectPaymentFragment$FragmentArguments extends Lambda implements Function0 {
    public final Fragment fragment;

    public ParkingOnboardingSelectPaymentFragment$FragmentArguments(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Arguments are read at call time, not when this object is built, so they may be set after
        // construction.
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        // A fragment created without arguments fails here when the args are first read, with the
        // fragment's toString in the message.
        throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }
}
