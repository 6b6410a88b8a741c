/*
 * Holds one Fragment and hands back that same instance from every zero-argument invoke.
 */
package nl.talririx.controllers.fragments.parking.payment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParkingCreditcardAddedFragment$FragmentSupplier extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }

    public ParkingCreditcardAddedFragment$FragmentSupplier(Fragment fragment) {
        // Arity zero is passed to Lambda to match the argument-free invoke.
        super(0);
        this.fragment = fragment;
    }
}
