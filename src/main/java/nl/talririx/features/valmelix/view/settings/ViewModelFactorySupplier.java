/*
 * Picks the ViewModelProvider.Factory for a view-model lazy. It uses the default factory of the
 * owner resolved from ownerLazy when that owner offers one and it is non-null, and otherwise the
 * fragment's own default factory, so a factory is always returned.
 */
package nl.talririx.features.valmelix.view.settings;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import a1.ViewFinder;

public final
class ViewModelFactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final Fragment fragment;
    /**
     * The same Lazy owner is given to the store and extras suppliers, so all three read one owner.
     */
    public final Lazy ownerLazy;

    public ViewModelFactorySupplier(Fragment $this_viewModels, Lazy lazy) {
        super(0);
        this.fragment = $this_viewModels;
        this.ownerLazy = lazy;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory;
        ViewModelStoreOwner owner$iv = ViewFinder.resolveOwner(this.ownerLazy);
        // Owners lacking HasDefaultViewModelProviderFactory are treated as absent and fall through
        // to the fragment's factory.
        if (!(owner$iv instanceof HasDefaultViewModelProviderFactory)) {
            owner$iv = null;
        }
        HasDefaultViewModelProviderFactory hasDefaultViewModelCreationExtras = (HasDefaultViewModelProviderFactory) owner$iv;
        // The assignment inside the condition fetches the owner's factory only once; a missing
        // interface and a null factory both take the fallback. For example, when the owner is this
        // same fragment, either branch yields that fragment's default factory.
        if (hasDefaultViewModelCreationExtras == null || (defaultViewModelProviderFactory = hasDefaultViewModelCreationExtras.getDefaultViewModelProviderFactory()) == null) {
            defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
        }
        return defaultViewModelProviderFactory;
    }
}
