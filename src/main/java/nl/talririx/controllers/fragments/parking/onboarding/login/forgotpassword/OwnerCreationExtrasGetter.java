/*
 * Resolves creation extras for a view model from the owner held in a shared lazy, as returned by
 * ViewFinder.getStoreOwner. The owner's default creation extras are used only when the owner also
 * implements HasDefaultViewModelProviderFactory.
 */
package nl.talririx.controllers.fragments.parking.onboarding.login.forgotpassword;

import a1.ViewFinder;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OwnerCreationExtrasGetter extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public OwnerCreationExtrasGetter(Lazy lazy) {
        super(0);
        this.ownerLazy = lazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = ViewFinder.getStoreOwner(this.ownerLazy);
        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        CreationExtras defaultViewModelCreationExtras = factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : null;
        // Never returns null: an owner without a default factory, or one whose extras are null,
        // leaves the value null, and CreationExtras.Empty.INSTANCE is returned in its place.
        return defaultViewModelCreationExtras == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras;
    }
}
