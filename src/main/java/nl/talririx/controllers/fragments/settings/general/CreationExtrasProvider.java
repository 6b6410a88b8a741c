package nl.talririx.controllers.fragments.settings.general;


import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import mc.d;

import yc.a_2;

import zc.k_2;

public final class CreationExtrasProvider extends k_2 implements a_2 {
    public final d $owner$delegate;

    public CreationExtrasProvider(d lazy) {
        super(0);
        this.$owner$delegate = lazy;
    }

    /**
     * Uses the owner's default creation extras when the owner has default-factory support. If it
     * lacks that support or returns null, falls back to the constant s1.a_2.a_3.b, so this never
     * returns null.
     */
    @Override
    public final Object invoke() {
        androidx.lifecycle.viewmodel.CreationExtras extras;
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.$owner$delegate.getValue());
        HasDefaultViewModelProviderFactory factoryOwner = null;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        }
        if (factoryOwner != null) {
            extras = factoryOwner.getDefaultViewModelCreationExtras();
        } else {
            extras = null;
        }
        return extras == null ? androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE : extras;
    }
}
