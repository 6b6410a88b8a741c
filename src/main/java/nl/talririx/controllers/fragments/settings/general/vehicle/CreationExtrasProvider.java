package nl.talririx.controllers.fragments.settings.general.vehicle;


import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the owner's default creation extras when the owner has a default factory. If it has
 * none, or the extras are null, it falls back to CreationExtras.Empty.
 */
public final class CreationExtrasProvider extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        HasDefaultViewModelProviderFactory factoryOwner;
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) lazy.getValue());
        androidx.lifecycle.viewmodel.CreationExtras extras = null;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }

        if (factoryOwner != null) {
            extras = factoryOwner.getDefaultViewModelCreationExtras();
        }

        return extras == null ? androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE : extras;
    }

    public CreationExtrasProvider(Lazy lazy2) {
        super(0);
        this.lazy = lazy2;
    }


    public final Lazy lazy;
}
