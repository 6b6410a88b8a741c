/*
 * Yields the default CreationExtras of the view model owner held by a shared Lazy, or
 * CreationExtras.Empty when the owner offers none; the owner is obtained only when invoke runs,
 * not at construction.
 */
package nl.talririx.features.valmelix.view.settings;

import a1.ViewFinder;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy ownerDelegate;

    public CreationExtrasProvider(Lazy lazy) {
        super(0);
        this.ownerDelegate = lazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner viewModelStoreOwnerOwner;
        CreationExtras defaultViewModelCreationExtras;
        viewModelStoreOwnerOwner = ViewFinder.getOwner(this.ownerDelegate);
        CreationExtras defaultViewModelCreationExtras2 = null;
        // Only owners implementing HasDefaultViewModelProviderFactory carry default extras; a
        // Fragment implements it, so with the fragment as owner its own extras are used.
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = viewModelStoreOwnerOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwnerOwner : null;
        if (hasDefaultViewModelProviderFactory != null && (defaultViewModelCreationExtras = hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras()) != null) {
            defaultViewModelCreationExtras2 = defaultViewModelCreationExtras;
        }
        // Empty is returned both when the owner lacks the interface and when it returns null
        // extras, so this method never returns null.
        return defaultViewModelCreationExtras2 == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras2;
    }
}
