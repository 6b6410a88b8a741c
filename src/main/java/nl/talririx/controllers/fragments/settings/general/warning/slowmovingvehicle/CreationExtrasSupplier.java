/*
 * Supplies the CreationExtras used when the slow-moving-vehicle view model is created. It reads
 * them from the lazily resolved ViewModelStoreOwner that it shares with the store and factory
 * suppliers.
 */
package nl.talririx.controllers.fragments.settings.general.warning.slowmovingvehicle;


import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasSupplier extends Lambda implements Function0 {

    public final Lazy owner;

    public CreationExtrasSupplier(Lazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Calling owner.getValue() resolves the shared Lazy on first use, so all three suppliers
        // get one owner instance.
        ViewModelStoreOwner storeOwner = ((ViewModelStoreOwner) owner.getValue());
        androidx.lifecycle.viewmodel.CreationExtras extras = null;
        // An owner that does not implement HasDefaultViewModelProviderFactory leaves extras null
        // here.
        HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
        if (factoryOwner != null)
            extras = factoryOwner.getDefaultViewModelCreationExtras();
        // The result is never null: owners without default extras, or that return null, fall back
        // to CreationExtras.Empty.
        return extras == null ? androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE : extras;
    }
}
