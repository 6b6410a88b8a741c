/*
 * Supplies the CreationExtras used when the fragment's view model is created. It reads them from
 * the owner held in a shared Lazy, and falls back to the empty extras when that owner offers none.
 */
package nl.talririx.controllers.fragments.parking.payment;

import a1.ViewFinder;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasSupplier extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    /**
     * Shared owner Lazy; the fragment constructor hands this same instance to the store and
     * factory suppliers, so all three work from one owner.
     */
    public final Lazy $owner$delegate;

    public CreationExtrasSupplier(Lazy lazy) {
        super(0);
        this.$owner$delegate = lazy;
    }

    @Override
    public final CreationExtras invoke() {
        ViewModelStoreOwner owner = ViewFinder.ownerOf(this.$owner$delegate);
        HasDefaultViewModelProviderFactory factoryOwner = null;
        // Only an owner implementing HasDefaultViewModelProviderFactory carries default extras;
        // any other owner leaves factoryOwner null, which leads to CreationExtras.Empty below.
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        }
        CreationExtras creationExtras = null;
        if (factoryOwner != null) {
            creationExtras = factoryOwner.getDefaultViewModelCreationExtras();
        }
        return creationExtras == null ? CreationExtras.Empty.INSTANCE : creationExtras;
    }
}
