/*
 * Turns what the wrapped provider returns into a ViewModelStoreOwner. Wrapped in a lazy, that
 * owner is shared by the SEPA fragment's store, extras and factory getters.
 */
package nl.talririx.controllers.fragments.parking.payment;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParkingAddPaymentSepaFragment$StoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 provider;

    public ParkingAddPaymentSepaFragment$StoreOwnerProvider(ParkingAddPaymentSepaFragment$FragmentProvider parkingAddPaymentSepaFragment$FragmentProvider) {
        super(0);
        this.provider = parkingAddPaymentSepaFragment$FragmentProvider;
    }

    @Override
    public final Object invoke() {
        // A provider returning something that is not a ViewModelStoreOwner fails here with
        // ClassCastException.
        return (ViewModelStoreOwner) provider.invoke();
    }
}
