/*
 * Turns an owner producer into a view model store producer. Each call invokes the wrapped
 * function, casts the result to ViewModelStoreOwner and returns that owner's store. When paired
 * with the fragment producer, this gives the fragment's own store.
 */
package nl.talririx.controllers.fragments.parking.onboarding.register.payment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Returns the view model store of the owner given by the producer.
public final class ParkingOnboardingPaymentSepaFragment$ViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Function0 producer;

    @Override
    public ViewModelStore invoke() {
        // The cast fails if the producer returns something that is not a ViewModelStoreOwner.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.producer.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public ParkingOnboardingPaymentSepaFragment$ViewModelStoreProducer(Function0 producer) {
        super(0);
        this.producer = producer;
    }
}
