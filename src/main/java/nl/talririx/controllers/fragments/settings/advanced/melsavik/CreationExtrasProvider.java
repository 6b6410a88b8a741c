/*
 * Supplies the creation extras for a lazily built view model. It takes them from the owner
 * resolved through the shared lazy delegate, and falls back to the empty instance when that owner
 * offers none, so the result is never null.
 */
package nl.talririx.controllers.fragments.settings.advanced.melsavik;

import a1.ViewFinder;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy ownerDelegate;

    public CreationExtrasProvider(Lazy ownerDelegate) {
        super(0);
        this.ownerDelegate = ownerDelegate;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = ViewFinder.ownerOf(this.ownerDelegate);
        CreationExtras creationExtras = null;
        // An owner that isn't a HasDefaultViewModelProviderFactory has no default extras, so it
        // falls through to the empty instance below.
        HasDefaultViewModelProviderFactory it = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        if (it != null) {
            creationExtras = it.getDefaultViewModelCreationExtras();
        }
        return creationExtras == null ? CreationExtras.Empty.INSTANCE : creationExtras;
    }
}
