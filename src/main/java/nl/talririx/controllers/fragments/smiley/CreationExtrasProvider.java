/*
 * Supplies the creation extras for the lazy ProStatusViewModel built in SelectSmileyHomeFragment.
 * It takes the owner that ViewFinder.ownerOf returns for the shared lazy and asks it for its
 * default creation extras when it implements HasDefaultViewModelProviderFactory.
 */
package nl.talririx.controllers.fragments.smiley;

import a1.ViewFinder;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy lazyOwner;

    public CreationExtrasProvider(Lazy lazy) {
        super(0);
        this.lazyOwner = lazy;
    }

    @Override
    public final Object invoke() {
        CreationExtras creationExtras;
        ViewModelStoreOwner viewModelStoreOwner = ViewFinder.ownerOf(this.lazyOwner);
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
        if (hasDefaultViewModelProviderFactory != null) {
            creationExtras = hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        } else {
            creationExtras = null;
        }
        // Both an owner without that interface and a null result fall back to the empty extras, so
        // null is never returned.
        if (creationExtras == null) {
            return CreationExtras.Empty.INSTANCE;
        }
        return creationExtras;
    }
}
