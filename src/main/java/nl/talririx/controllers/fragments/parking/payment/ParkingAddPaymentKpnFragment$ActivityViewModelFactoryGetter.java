/*
 * Supplies the hosting activity's default ViewModelProvider.Factory on demand, so the activity's
 * factory, not the fragment's, builds the ViewModel.
 */
package nl.talririx.controllers.fragments.parking.payment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParkingAddPaymentKpnFragment$ActivityViewModelFactoryGetter extends Lambda implements Function0 {
    public final Fragment fragment;

    public ParkingAddPaymentKpnFragment$ActivityViewModelFactoryGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // requireActivity throws IllegalStateException if the fragment is detached when the
        // factory is first needed.
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
