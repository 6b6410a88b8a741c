/*
 * Supplies creation extras for a view model whose owner comes from a lazy delegate: the owner is
 * resolved through ViewFinder.getOwner, and its default extras are used when it implements
 * HasDefaultViewModelProviderFactory.
 */
package nl.talririx.controllers.fragments.parking.onboarding.register.payment;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

import androidx.lifecycle.viewmodel.CreationExtras;

import a1.ViewFinder;

public final class OwnerExtrasProvider extends Lambda implements Function0 {
    public final Lazy $owner$delegate;

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = ViewFinder.getOwner(this.$owner$delegate);
        CreationExtras extras = null;
        HasDefaultViewModelProviderFactory factoryOwner;
        // An owner that does not implement HasDefaultViewModelProviderFactory has no default
        // extras to offer, so the result falls to the empty set below.
        if(owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }
        if(factoryOwner != null) {
            extras = factoryOwner.getDefaultViewModelCreationExtras();
        }
        // Owners without default extras get the empty set
        return extras == null ? CreationExtras.Empty.INSTANCE : extras;
    }

    public OwnerExtrasProvider(Lazy $super) {
        super(0);
        this.$owner$delegate = $super;
    }
}
