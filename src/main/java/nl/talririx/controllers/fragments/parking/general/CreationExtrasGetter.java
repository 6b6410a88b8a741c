/*
 * Supplies the CreationExtras for a lazily created ViewModel, taken from the owner held in a
 * shared Lazy. ViewModelStoreGetter and ViewModelFactoryGetter read the same Lazy, so the store,
 * extras and factory all come from one owner.
 */
package nl.talririx.controllers.fragments.parking.general;

import a1.ViewFinder;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasGetter extends Lambda implements Function0 {
    /**
     * The owner is resolved through this Lazy only when invoke runs, not when this object is
     * built.
     */
    public final Lazy $owner$delegate;

    public CreationExtrasGetter(Lazy lazy) {
        super(0);
        this.$owner$delegate = lazy;
    }

    @Override
    public final Object invoke() {
        HasDefaultViewModelProviderFactory defaultViewModelOwner;
        CreationExtras creationExtras;
        ViewModelStoreOwner owner = ViewFinder.getOwner(this.$owner$delegate);
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            defaultViewModelOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            defaultViewModelOwner = null;
        }
        // Falls back to CreationExtras.Empty when the owner does not implement
        // HasDefaultViewModelProviderFactory or returns null extras, so the caller never gets
        // null.
        if (defaultViewModelOwner == null || (creationExtras = defaultViewModelOwner.getDefaultViewModelCreationExtras()) == null) {
            return CreationExtras.Empty.INSTANCE;
        }
        return creationExtras;
    }
}
