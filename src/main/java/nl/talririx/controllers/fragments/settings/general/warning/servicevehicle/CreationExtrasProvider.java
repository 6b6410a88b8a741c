/*
 * Supplies the CreationExtras for the settings fragment's ViewModel when that ViewModel is first
 * created. invoke resolves the store owner from the shared Lazy and uses that owner's default
 * creation extras when it offers them. Otherwise it falls back to the empty extras, so the caller
 * never receives null.
 */
package nl.talririx.controllers.fragments.settings.general.warning.servicevehicle;

import a1.ViewFinder;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class CreationExtrasProvider extends Lambda implements Function0 {

    /**
     * Lazy shared with the store and factory providers, so all three read the same owner; it is
     * read only when invoke runs.
     */
    public final Lazy ownerLazy;

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = ViewFinder.viewModelStoreOwnerOf(this.ownerLazy);
        boolean hasDefaultFactory = owner instanceof HasDefaultViewModelProviderFactory;
        Object defaultsOwner = null;
        // Only an owner that implements HasDefaultViewModelProviderFactory can supply default
        // extras; any other owner leaves defaultsOwner null and ends in the empty extras.
        if (hasDefaultFactory) {
            defaultsOwner = owner;
        }

        HasDefaultViewModelProviderFactory factoryOwner = (HasDefaultViewModelProviderFactory) defaultsOwner;
        CreationExtras extras;
        if (factoryOwner != null) {
            extras = factoryOwner.getDefaultViewModelCreationExtras();
        } else {
            extras = null;
        }

        // Both a non-default owner and an owner returning null extras land here.
        if (extras == null) {
            extras = CreationExtras.Empty.INSTANCE;
        }

        return extras;
    }

    public CreationExtrasProvider(Lazy ownerLazy) {
        // Arity 0 matches Function0.
        super(0);
        this.ownerLazy = ownerLazy;
    }

}
