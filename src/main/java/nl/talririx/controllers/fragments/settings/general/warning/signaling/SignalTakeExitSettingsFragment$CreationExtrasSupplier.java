/*
 * Supplies the CreationExtras used when the take-exit view model is built: it resolves the owner
 * from the lazy through ViewFinder.getOwner and returns that owner's default creation extras. When
 * the owner does not implement HasDefaultViewModelProviderFactory, or its extras are null,
 * CreationExtras.Empty.INSTANCE is returned instead, so the result is never null.
 */
package nl.talririx.controllers.fragments.settings.general.warning.signaling;

import a1.ViewFinder;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SignalTakeExitSettingsFragment$CreationExtrasSupplier extends Lambda implements Function0 {

    public SignalTakeExitSettingsFragment$CreationExtrasSupplier(Lazy lazy) {
        super(0);
        this.lazy = lazy;
    }

    @Override
    public final Object invoke() {
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory;
        ViewModelStoreOwner owner = ViewFinder.getOwner(this.lazy);
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) owner;
        } else {
            hasDefaultViewModelProviderFactory = null;
        }
        CreationExtras defaultViewModelCreationExtras = (hasDefaultViewModelProviderFactory == null) ? null : hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        return defaultViewModelCreationExtras == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras;
    }

    /**
     * The same owner lazy that the fragment also passes to the store and factory suppliers.
     */
    public final Lazy lazy;
}
