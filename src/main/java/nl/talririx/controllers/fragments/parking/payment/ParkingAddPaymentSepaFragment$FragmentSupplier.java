/*
 * Wraps one fixed Fragment as a zero-argument Kotlin function, so every invoke returns that same
 * instance.
 */
package nl.talririx.controllers.fragments.parking.payment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParkingAddPaymentSepaFragment$FragmentSupplier extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }

    public ParkingAddPaymentSepaFragment$FragmentSupplier(Fragment fragment) {
        // The Lambda base takes the arity: zero, since invoke takes no arguments.
        super(0);
        this.fragment = fragment;
    }
}
