/*
 * Supplies the ViewModelStore of a lazily supplied owner, the store that scopes the step view
 * model.
 */
package nl.talririx.controllers.fragments.parking.onboarding.register.payment;


import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParkingOnboardingSelectPaymentFragment$OwnerViewModelStore extends Lambda implements Function0 {
    public final Lazy owner;

    public ParkingOnboardingSelectPaymentFragment$OwnerViewModelStore(Lazy lazy) {
        super(0);
        this.owner = lazy;
    }

    @Override
    public final Object invoke() {
        // Reading the Lazy forces the owner supplier, and the cast throws ClassCastException if
        // the value is not a ViewModelStoreOwner.
        return ((androidx.lifecycle.ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
    }
}
