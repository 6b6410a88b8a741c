/*
 * Supplies the ViewModelProvider.Factory for the fragment's view model. It prefers the default
 * factory of the owner in the shared Lazy and falls back to the fragment's own default factory, so
 * a factory is returned whenever either source has one.
 */
package nl.talririx.controllers.fragments.parking.payment;

import a1.ViewFinder;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    /**
     * Fallback source for the factory when the owner gives none.
     */
    public final Fragment $this_viewModels;
    public final Lazy $owner$delegate;

    public ViewModelFactorySupplier(Fragment fragment, Lazy lazy) {
        super(0);
        this.$this_viewModels = fragment;
        this.$owner$delegate = lazy;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelStoreOwner owner = ViewFinder.ownerOf(this.$owner$delegate);
        HasDefaultViewModelProviderFactory factoryOwner = null;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        }
        // A null here covers both an owner without HasDefaultViewModelProviderFactory and one
        // whose default factory is null; both cases go to the fragment.
        ViewModelProvider.Factory defaultViewModelProviderFactory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
        if (defaultViewModelProviderFactory == null) {
            defaultViewModelProviderFactory = this.$this_viewModels.getDefaultViewModelProviderFactory();
        }
        // Fails with an exception when both sources produced null, rather than returning null to
        // the view model machinery.
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
