package nl.talririx.controllers.fragments.settings.general.warning.slowmovingvehicle;


import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import mc.d;

import yc.a_2;

import zc.k_2;

public final class CreationExtrasSupplier extends k_2 implements a_2 {

    public final d owner;

    public CreationExtrasSupplier(d owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner storeOwner = ((ViewModelStoreOwner) owner.getValue());
        androidx.lifecycle.viewmodel.CreationExtras extras = null;
        HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
        if (factoryOwner != null)
            extras = factoryOwner.getDefaultViewModelCreationExtras();
        // The result is never null: owners without default extras, or that return null, fall back
        // to s1.a_2.a_3.b.
        return extras == null ? androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE : extras;
    }
}
