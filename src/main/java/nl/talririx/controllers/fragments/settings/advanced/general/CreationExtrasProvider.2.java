package nl.talririx.controllers.fragments.settings.advanced.general;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import a1.ViewFinder;

import core.Lazy;

import functions.Function0;

import jvm.Lambda;

import viewmodel.CreationExtras;

/**
 * Supplies the owner's default creation extras.
 */
public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy owner;

    public CreationExtrasProvider(Lazy lazy) {
        super(0);
        this.owner = lazy;
    }

    @Override
    public final Object invoke() {
        HasDefaultViewModelProviderFactory factoryOwner;
        ViewModelStoreOwner resolveOwner = ViewFinder.resolveOwner(this.owner);
        if (resolveOwner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) resolveOwner;
        } else {
            factoryOwner = null;
        }
        CreationExtras defaultViewModelCreationExtras = factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : null;
        // Falls back to CreationExtras.Empty when the owner has no default factory or returns null
        // extras, so the result is never null.
        return defaultViewModelCreationExtras == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras;
    }

}
