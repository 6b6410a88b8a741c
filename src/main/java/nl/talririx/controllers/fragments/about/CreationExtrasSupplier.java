/*
 * Supplies the CreationExtras used when the view model is created. It takes them from the owner if
 * that owner provides defaults, and otherwise uses the empty extras.
 */
package nl.talririx.controllers.fragments.about;

import a1.ViewFinder;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasSupplier extends Lambda implements Function0 {
    public final Lazy owner;

    public CreationExtrasSupplier(Lazy lazy) {
        super(0);
        this.owner = lazy;
    }

    @Override
    public final Object invoke() {
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory;
        // Resolved from the lazy shared with the store and factory suppliers, so all three use the
        // same owner.
        ViewModelStoreOwner value = ViewFinder.getOwner(this.owner);
        CreationExtras extras = null;
        if (value instanceof HasDefaultViewModelProviderFactory) {
            hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) value;
        } else {
            hasDefaultViewModelProviderFactory = null;
        }
        if (hasDefaultViewModelProviderFactory != null) {
            extras = hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        }
        // Covers both an owner without default-factory support and one returning null, so the
        // result is never null.
        if (extras == null) {
            return CreationExtras.Empty.INSTANCE;
        }
        return extras;
    }
}
