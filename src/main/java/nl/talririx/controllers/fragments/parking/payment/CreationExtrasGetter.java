/*
 * Supplies the CreationExtras used when the payment view model is created, taken from the owner
 * held in the lazy that the store and factory getters share.
 */
package nl.talririx.controllers.fragments.parking.payment;

import a1.ViewFinder;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasGetter extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    public final Lazy ownerLazy;

    public CreationExtrasGetter(Lazy lazy) {
        super(0);
        this.ownerLazy = lazy;
    }

    @Override
    public final CreationExtras invoke() {
        ViewModelStoreOwner owner = ViewFinder.getOwner(this.ownerLazy);
        CreationExtras creationExtras = null;
        // An owner without HasDefaultViewModelProviderFactory, or one whose extras are null, falls
        // through to CreationExtras.Empty, so invoke never returns null.
        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        if (factoryOwner != null) {
            creationExtras = factoryOwner.getDefaultViewModelCreationExtras();
        }
        if (creationExtras == null) {
            creationExtras = CreationExtras.Empty.INSTANCE;
        }
        return creationExtras;
    }
}
