/*
 * Supplies creation extras for the SEPA view model from the owner held in the shared lazy.
 * Resolving the owner through that lazy means it is computed once and reused by the store and
 * factory getters.
 */
package nl.talririx.controllers.fragments.parking.payment;


import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParkingAddPaymentSepaFragment$CreationExtrasGetter extends Lambda implements Function0 {
    public final Lazy lazyOwner;

    public ParkingAddPaymentSepaFragment$CreationExtrasGetter(Lazy lazy) {
        super(0);
        this.lazyOwner = lazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) lazyOwner.getValue());
        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        CreationExtras extras = factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : null;
        // An owner that is not a HasDefaultViewModelProviderFactory, or one whose extras are null,
        // yields CreationExtras.Empty rather than null.
        return extras == null ? CreationExtras.Empty.INSTANCE : extras;
    }
}
