/*
 * Produces creation extras for a view model kept in a lazily resolved store owner, falling back to
 * empty extras when that owner offers none.
 */
package nl.talririx.controllers.fragments.parking.onboarding.register.payment;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import a1.ViewFinder;

public final class ParkingOnboardingSelectPaymentFragment$OwnerCreationExtras extends Lambda implements Function0 {
    /**
     * The Lazy is not read at construction; it is passed to ViewFinder.resolveOwner on each
     * invocation.
     */
    public final Lazy owner;

    public ParkingOnboardingSelectPaymentFragment$OwnerCreationExtras(Lazy lazy) {
        super(0);
        this.owner = lazy;
    }

    @Override
    public final Object invoke() {
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory;
        ViewModelStoreOwner owner = ViewFinder.resolveOwner(this.owner);
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) owner;
        } else {
            hasDefaultViewModelProviderFactory = null;
        }
        // Two cases lead to CreationExtras.Empty: an owner that does not implement
        // HasDefaultViewModelProviderFactory, or one whose default extras come back null.
        CreationExtras creationExtras = hasDefaultViewModelProviderFactory == null ? null : hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        return creationExtras == null ? CreationExtras.Empty.INSTANCE : creationExtras;
    }
}
