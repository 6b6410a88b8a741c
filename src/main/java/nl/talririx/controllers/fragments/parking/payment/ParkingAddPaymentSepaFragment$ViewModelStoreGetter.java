/*
 * Returns the ViewModelStore of the owner resolved by the shared lazy. That owner is the fragment,
 * so the SEPA view model lives and is cleared with the fragment, not the activity.
 */
package nl.talririx.controllers.fragments.parking.payment;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ParkingAddPaymentSepaFragment$ViewModelStoreGetter extends Lambda implements Function0 {
    public final Lazy lazyOwner;

    public ParkingAddPaymentSepaFragment$ViewModelStoreGetter(Lazy lazy) {
        super(0);
        this.lazyOwner = lazy;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) lazyOwner.getValue()).getViewModelStore();
    }
}
