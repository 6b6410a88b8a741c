/*
 * Supplies the CreationExtras used when the view model is created. It resolves the owner from the
 * shared Lazy and uses that owner's default creation extras when it offers them, otherwise an
 * empty set. The same owner Lazy is also given to the store and factory suppliers.
 */
package nl.talririx.controllers.fragments.settings;


import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    public final Lazy $owner;

    public CreationExtrasProvider(Lazy ownerLazy) {
        super(0);
        this.$owner = ownerLazy;
    }

    @Override
    public final CreationExtras invoke() {
        ViewModelStoreOwner storeOwner;
        CreationExtras creationExtras;
        storeOwner = ((ViewModelStoreOwner) this.$owner.getValue());
        HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
        // Uses CreationExtras.Empty both when the owner has no default factory and when its extras
        // are null, so invoke never returns null.
        return (factoryOwner == null || (creationExtras = factoryOwner.getDefaultViewModelCreationExtras()) == null) ? CreationExtras.Empty.INSTANCE : creationExtras;
    }
}
