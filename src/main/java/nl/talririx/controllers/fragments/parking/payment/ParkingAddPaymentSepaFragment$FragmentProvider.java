/*
 * Returns the fragment it was built with. It is the innermost step of the owner chain, so the SEPA
 * view model is scoped to that fragment.
 */
package nl.talririx.controllers.fragments.parking.payment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParkingAddPaymentSepaFragment$FragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ParkingAddPaymentSepaFragment$FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment;
    }
}
