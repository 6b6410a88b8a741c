/*
 * Wraps a fragment in a no-argument function that returns that same fragment on every call, so it
 * can serve wherever an owner producer is expected.
 */
package nl.talririx.controllers.fragments.parking.onboarding.register.payment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the fragment itself as the view model store owner.
public final class ParkingOnboardingPaymentSepaFragment$ThisFragmentProducer extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;

    @Override
    public Fragment invoke() {
        return this.fragment;
    }

    public ParkingOnboardingPaymentSepaFragment$ThisFragmentProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
